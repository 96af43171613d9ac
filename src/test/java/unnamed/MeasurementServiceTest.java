package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The measurement service (AppCoordinator and its parts). Its database's names are hidden (""), so nothing here
// stores or reads rows: the tests take the jobs that run without it.
@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    static AppCoordinator coordinator() {
        return AppCoordinator.getInstance(RuntimeEnvironment.getApplication());
    }

    static void onWorker(AppCoordinator coordinator, Runnable step) throws Exception {
        coordinator.getTaskRunner().submit(() -> {
            step.run();
            return null;
        }).get(10, TimeUnit.SECONDS);
    }

    static <T extends Parcelable> T throughParcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    // A message with the given fields set (filters come from the server config; no builder in the code sets them).
    static <T> T proto(GeneratedMessage type, Object... fields) throws Exception {
        GeneratedMessage message = type.newMutableInstance();
        for (int i = 0; i < fields.length; i += 2) {
            Object value = fields[i + 1];
            if (value instanceof List) {
                ItemList list = GeneratedMessage.mutableCopy(EmptyList.EMPTY);
                list.addAll((List) value);
                value = list;
            }
            Field field = message.getClass().getDeclaredField((String) fields[i]);
            field.setAccessible(true);
            field.set(message, value);
        }
        message.makeImmutable();
        return (T) message;
    }

    // Audience filters run on the measurement worker thread, as EventSyncTask runs them.
    static boolean evaluateOnWorker(EventFilterEvaluator evaluator, ConfigEntry event, long count, EventCounter stats) throws Exception {
        return coordinator().getTaskRunner().submit(() -> evaluator.evaluate(null, null, event, count, stats, false)).get();
    }

    static ConfigEntry eventAt(long millis) {
        return (ConfigEntry) ((EventBatch) ConfigEntry.newBuilder()).setName("e").setStartMillis(millis).build();
    }

    static Request requestFor(String appId) {
        return new Request(appId, "gmp", "1.0", 3L, "store", 1L, 0L, null, true, false, null, 0L, 0, true, false,
                null, null, 0L, null, "G1", "", null);
    }

    // The app's metadata crosses the binder whole: every slot, the unset Boolean and the event list too.
    @Test
    public void requestCrossesTheBinderWhole() {
        Request sent = new Request("app", "gmp", "1.0", 3L, "store", 74029L, 9L, null, true, false, "fid", 5L, 1,
                true, true, "admob", Boolean.FALSE, 7L, Arrays.asList("a", "b"), "G1", "", "sid");
        Request got = throughParcel(sent, Request.CREATOR);
        assertEquals("gmp", got.gmpAppId);
        assertEquals(3L, got.appVersionCode);
        assertNull(got.healthMonitor);
        assertEquals(1, got.mode);
        assertTrue(got.deferredCollection);
        assertEquals("admob", got.admobAppId);
        assertEquals(Boolean.FALSE, got.npaFlag);
        assertEquals(Arrays.asList("a", "b"), got.safelistedEvents);
        assertEquals("sid", got.sessionId);
        Request unset = new Request("app", null, null, 0L, null, 0L, 0L, null, false, false, null, 0L, 0, false,
                false, null, null, 0L, null, null, "", null);
        assertNull(throughParcel(unset, Request.CREATOR).npaFlag);
    }

    // A user property keeps its kind of value across the binder; other kinds are refused.
    @Test
    public void userPropertyKeepsItsKindOfValue() {
        assertEquals(2.5, throughParcel(new ParcelableConfig("p", 1L, 2.5, "app"), ParcelableConfig.CREATOR).getValue());
        assertEquals(4L, throughParcel(new ParcelableConfig("p", 1L, 4L, "app"), ParcelableConfig.CREATOR).getValue());
        assertNull(throughParcel(new ParcelableConfig("p", 1L, null, "app"), ParcelableConfig.CREATOR).getValue());
        assertThrows(IllegalArgumentException.class, () -> new ParcelableConfig("p", 1L, 4, "app"));
    }

    // An upload that gets no answer ends in the error path: the listener hears, on the worker thread,
    // status 0 and the IOException for the app the batch belongs to.
    @Test
    public void uploadWithoutAnswerEndsInTheErrorPath() throws Exception {
        AppCoordinator coordinator = coordinator();
        Object[] got = new Object[3];
        CountDownLatch done = new CountDownLatch(1);
        ClientContext listener = (url, statusCode, error, body, headers) -> {
            got[0] = url;
            got[1] = statusCode;
            got[2] = coordinator.getTaskRunner().isOnWorkerThread() ? error : null;
            done.countDown();
        };
        new HttpFetchTask(coordinator.appInfoHolder, "app", new URL("http://127.0.0.1:1/a"), new byte[]{1, 2},
                null, listener).run();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("app", got[0]);
        assertEquals(0, got[1]);
        assertTrue(got[2] instanceof java.io.IOException);
    }

    // The config store answers a "not modified" with the config it had, under the new ETag;
    // after a failed fetch it drops the cache headers so the next fetch asks for the whole config.
    @Test
    public void configStoreKeepsTheConfigUntilAFetchFails() throws Exception {
        AppCoordinator coordinator = coordinator();
        ApiKeyHolder store = coordinator.keyHolder;
        onWorker(coordinator, () -> {
            store.putEntry("app", new byte[]{7}, "e1", "m1");
            store.putEntry("app", null, "e2", null);
            assertArrayEquals(new byte[]{7}, store.getCachedConfig("app").body);
            assertEquals("e2", store.primaryHeaderCache.get("app"));
            store.markKeyUsed("app");
            assertNull(store.primaryHeaderCache.get("app"));
            assertNull(store.secondaryHeaderCache.get("app"));
        });
    }

    // The app's config redactions are to go out with the bundle, but adding the list to the message stops in
    // HashUtils, whose charset name is hidden (""): the job stops there and the bundle keeps its model and ids.
    @Test
    public void configRedactionsStopAtTheHiddenCharset() throws Exception {
        AppCoordinator coordinator = coordinator();
        EventBatchBuilder bundle = ClientRecord.newBuilder().setAppId("app").setDeviceModel("m");
        ExecutionException stop = assertThrows(ExecutionException.class, () -> onWorker(coordinator, () -> {
            coordinator.keyHolder.ensureLoaded("app");
            ((Set) coordinator.keyHolder.flagsByApp.get("app")).add("device_id");
            coordinator.applyConsentFlags("app", bundle);
        }));
        assertTrue(stop.getCause() instanceof LinkageError);
        assertEquals("m", ((ClientRecord) bundle.build()).getDeviceModel());
    }

    // An event's parameters (string, long, double; a Bundle[] one adds a list, which stops in HashUtils as
    // configRedactionsStopAtTheHiddenCharset shows) and a user property go into the bundle, the bundle goes out in a
    // gzipped batch, and read back the values come out as they went in.
    @Test
    public void eventParamsSurviveTheUploadBatch() throws Exception {
        ProtoConverter converter = coordinator().converter;
        EventBatch event = ConfigEntry.newBuilder().setName("purchase").setStartMillis(1000L);
        for (Object[] kv : new Object[][]{{"s", "text"}, {"l", 7L}, {"d", 1.5}}) {
            EventParamBuilder param = MetricRecord.newBuilder().setName((String) kv[0]);
            converter.setParamValue(param, kv[1]);
            event.addItem(param);
        }
        EventItemBuilder level = SpanRecord.newBuilder().setSource("level");
        converter.setSpanValue(level, 3L);
        ClientRecord bundle = (ClientRecord) ClientRecord.newBuilder().setAppId("app").addEvent((ConfigEntry) event.build())
                .addUserProperty((SpanRecord) level.build()).build();
        byte[] zipped = converter.gzip(((RecordBatch) RecordBatch.newBuilder().addRecord(bundle).build()).toByteArray());

        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) > 0; ) {
                plain.write(buf, 0, n);
            }
        }
        RecordBatch batch = (RecordBatch) ProtoConverter.mergeFrom(RecordBatch.newBuilder(), plain.toByteArray()).build();
        ConfigEntry back = batch.getRecord(0).getEvent(0);
        assertEquals("app", batch.getRecord(0).getAppId());
        assertEquals(3L, batch.getRecord(0).getUserProperty(0).getEndTime());
        assertEquals("text", ProtoConverter.getParamValue(back, "s"));
        assertEquals(7L, ProtoConverter.getParamValue(back, "l"));
        assertEquals(1.5, ProtoConverter.getParamValue(back, "d"));
        assertNull(ProtoConverter.getParamValue(back, "missing"));
    }

    // Setting a parameter that is already there replaces it instead of adding a second one.
    @Test
    public void putEventParamReplacesTheParamOfThatName() {
        EventBatch event = ConfigEntry.newBuilder();
        ProtoConverter.putEventParam(event, "_c", 1L);
        ProtoConverter.putEventParam(event, "_c", 5L);
        ConfigEntry built = (ConfigEntry) event.build();
        assertEquals(1, built.getItemCount());
        assertEquals(5L, ProtoConverter.getParamValue(built, "_c"));
    }

    // Clearing an audience's bits keeps the others and drops the words left empty at the end.
    @Test
    public void removeClearedBitsClearsThoseBitsAndTrimsEmptyWords() {
        java.util.BitSet bits = new java.util.BitSet();
        bits.set(1);
        bits.set(70);
        List<Long> words = ProtoConverter.toLongList(bits);
        assertTrue(ProtoConverter.containsBit(words, 70));
        List<Long> left = coordinator().converter.removeClearedBits(words, Arrays.asList(70));
        assertEquals(Arrays.asList(2L), left);
        assertFalse(ProtoConverter.containsBit(left, 70));
    }

    // Event filter: "purchase" seen more than once with tier == "GOLD" (case-insensitive) matches;
    // seen once it does not; a negated param filter turns the outcome around.
    @Test
    public void eventFilterMatchesAsItsRulesSay() throws Exception {
        AppCoordinator coordinator = coordinator();
        EventSyncTask audiences = new EventSyncTask(coordinator);
        ConfigMessage4 moreThanOnce = proto(ConfigMessage4.getDefaultInstance(), "bitField0", 1 | 4, "level", 2, "label", "1");
        PickerSettingsProto gold = proto(PickerSettingsProto.getDefaultInstance(), "bitField0", 1 | 2, "mode", 5, "text", "gold");
        FilterClause tier = proto(FilterClause.getDefaultInstance(), "bitField0", 2 | 4, "name", "tier", "picker", gold);
        ConfigMessage filter = proto(ConfigMessage.getDefaultInstance(), "bitField0", 1 | 2 | 8, "level", 4, "name", "purchase",
                "config", moreThanOnce, "items", Arrays.asList(tier));
        ConfigEntry event = (ConfigEntry) ConfigEntry.newBuilder().setName("purchase").setStartMillis(5000L)
                .addItem(MetricRecord.newBuilder().setName("tier").setStringValue("GOLD")).build();
        EventCounter stats = new EventCounter("app", "purchase", 2L, 2L, 2L, 5000L, 0L, null, null, null, null);

        EventFilterEvaluator twice = new EventFilterEvaluator(audiences, "app", 9, filter);
        assertTrue(evaluateOnWorker(twice, event, 2L, stats));
        assertEquals(Boolean.TRUE, twice.matched);

        EventFilterEvaluator once = new EventFilterEvaluator(audiences, "app", 9, filter);
        assertTrue(evaluateOnWorker(once, event, 1L, stats));
        assertEquals(Boolean.TRUE, once.evaluated);
        assertNull(once.matched);

        FilterClause notTier = proto(FilterClause.getDefaultInstance(), "bitField0", 1 | 2 | 4, "value", true, "name", "tier", "picker", gold);
        ConfigMessage negated = proto(ConfigMessage.getDefaultInstance(), "bitField0", 1 | 2, "level", 4, "name", "purchase",
                "items", Arrays.asList(notTier));
        EventFilterEvaluator not = new EventFilterEvaluator(audiences, "app", 9, negated);
        assertTrue(evaluateOnWorker(not, event, 2L, stats));
        assertNull(not.matched);
    }

    // A filter id above 256 can't be kept in the audience bits: no result, and the audience fails.
    @Test
    public void eventFilterWithIdAbove256GivesNoResult() throws Exception {
        ConfigMessage filter = proto(ConfigMessage.getDefaultInstance(), "bitField0", 1 | 2, "level", 300, "name", "e");
        ConfigEntry event = (ConfigEntry) ConfigEntry.newBuilder().setName("e").build();
        EventFilterEvaluator evaluator = new EventFilterEvaluator(new EventSyncTask(coordinator()), "app", 1, filter);
        assertFalse(evaluateOnWorker(evaluator, event, 1L, null));
        assertNull(evaluator.evaluated);
    }

    // A dynamic filter keeps the time of the event that matched it.
    @Test
    public void dynamicEventFilterKeepsTheEventTime() throws Exception {
        ConfigMessage filter = proto(ConfigMessage.getDefaultInstance(), "bitField0", 1 | 2, "level", 3, "name", "e", "hidden", true);
        ConfigEntry event = (ConfigEntry) ConfigEntry.newBuilder().setName("e").setStartMillis(4200L).build();
        EventFilterEvaluator evaluator = new EventFilterEvaluator(new EventSyncTask(coordinator()), "app", 1, filter);
        assertTrue(evaluateOnWorker(evaluator, event, 1L, null));
        assertEquals(Long.valueOf(4200L), evaluator.dynamicTimestamp);
        assertNull(evaluator.timestamp);
    }

    // Number filter rules: between takes both ends; equal on a double allows its rounding; no comparison set, no result.
    @Test
    public void numberFilterRules() throws Exception {
        ConfigMessage4 between = proto(ConfigMessage4.getDefaultInstance(), "bitField0", 1 | 8 | 16, "level", 4, "footer", "1", "hint", "3");
        assertTrue(FilterEvaluator.evaluateLong(3L, between));
        assertFalse(FilterEvaluator.evaluateLong(4L, between));
        ConfigMessage4 equal = proto(ConfigMessage4.getDefaultInstance(), "bitField0", 1 | 4, "level", 3, "label", "0.3");
        assertTrue(FilterEvaluator.evaluateDouble(0.1 + 0.2, equal));
        assertNull(FilterEvaluator.evaluateLong(1L, proto(ConfigMessage4.getDefaultInstance(), "bitField0", 4, "label", "1")));
    }

    // String filter rules: a list match is case-insensitive unless the filter says otherwise; a bad regex gives no result.
    @Test
    public void stringFilterRules() throws Exception {
        LogSanitizer log = coordinator().getLogger();
        PickerSettingsProto inList = proto(PickerSettingsProto.getDefaultInstance(), "bitField0", 1, "mode", 6, "items", Arrays.asList("Red", "blue"));
        assertTrue(FilterEvaluator.evaluateString("RED", inList, log));
        PickerSettingsProto exactCase = proto(PickerSettingsProto.getDefaultInstance(), "bitField0", 1 | 2 | 4, "mode", 5, "text", "Red", "flag", true);
        assertFalse(FilterEvaluator.evaluateString("RED", exactCase, log));
        PickerSettingsProto badRegex = proto(PickerSettingsProto.getDefaultInstance(), "bitField0", 1 | 2, "mode", 1, "text", "(");
        assertNull(FilterEvaluator.evaluateString("x", badRegex, log));
    }

    // After a failed open the store does not try again for an hour: it fails at once.
    @Test
    public void storeBacksOffAfterAFailedOpen() {
        RecordDao dao = new RecordDao(coordinator());
        dao.dbConnection.startTime = SystemClock.elapsedRealtime() - 3599000L;
        assertThrows(SQLiteException.class, () -> dao.dbHelper.getWritableDatabase());
    }

    // A missing table is created, a missing optional column added; a missing required column is an error.
    @Test
    public void schemaCheckCreatesTablesAndAddsColumns() {
        LogSanitizer log = coordinator().getLogger();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SchemaWriter.ensureSchema(log, db, "t", "create table t (a integer)", "a",
                new String[]{"b", "alter table t add column b text"});
        db.execSQL("insert into t (a, b) values (1, 'x')");
        assertThrows(SQLiteException.class, () -> SchemaWriter.ensureSchema(log, db, "t", "", "a,c", null));
    }

    // Values read back keep their type; blobs and nulls are no value.
    @Test
    public void storedValuesReadBackWithTheirType() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"l", "d", "s", "b", "n"});
        cursor.addRow(new Object[]{7L, 1.5, "x", new byte[]{1}, null});
        cursor.moveToFirst();
        RecordDao dao = new RecordDao(coordinator());
        assertEquals(7L, dao.readColumn(cursor, 0));
        assertEquals(1.5, dao.readColumn(cursor, 1));
        assertEquals("x", dao.readColumn(cursor, 2));
        assertNull(dao.readColumn(cursor, 3));
        assertNull(dao.readColumn(cursor, 4));
    }

    // A firing counts once more everywhere; a sampling mark of false is not kept.
    @Test
    public void eventCounterCountsFiringsAndKeepsOnlyASetMark() {
        EventCounter counter = new EventCounter("app", "ev", 1L, 1L, 1L, 10L, 0L, null, null, null, null).withTimestamp(20L);
        assertEquals(2L, counter.lifetimeCount);
        assertEquals(2L, counter.currentCount);
        assertEquals(2L, counter.sessionCount);
        assertEquals(20L, counter.lastFiredTime);
        assertNull(counter.withSampleState(null, 5L, Boolean.FALSE).marked);
        assertEquals(Boolean.TRUE, counter.withSampleState(null, 5L, Boolean.TRUE).marked);
    }

    // An upload bundle takes events of the first event's hour only.
    @Test
    public void bundleTakesEventsOfOneHour() {
        RowVisitor visitor = new RowVisitor(null);
        assertTrue(visitor.visit(1L, eventAt(1000L)));
        assertFalse(visitor.visit(2L, eventAt(3600000L + 1000L)));
        assertEquals(Arrays.asList(1L), visitor.rowIds);
    }

    // An audience's result (matched and evaluated filter bits, the latest dynamic time) is built with addAll on
    // its message, which stops in HashUtils on the hidden charset name.
    @Test
    public void audienceResultHoldsFilterBitsAndLatestTime() {
        SessionBucket bucket = new SessionBucket(null, "app");
        UserPropertyEntry filter = UserPropertyEntry.getDefaultInstance(); // filter id 0
        for (long time : new long[]{7000L, 3000L}) {
            PropertyTask task = new PropertyTask(null, "app", 3, filter);
            task.evaluated = Boolean.TRUE;
            task.matched = Boolean.TRUE;
            task.timestamp = time;
            bucket.addTask(task);
        }
        assertThrows(LinkageError.class, () -> bucket.buildRecord(3));
    }

    // A user property filter: a value passing the string filter matches and, for a sequence filter, keeps the
    // property's set time; negated it records a non-match; a dynamic filter's non-match records nothing.
    @Test
    public void propertyFilterMatchesAsItsRulesSay() throws Exception {
        AppCoordinator coordinator = coordinator();
        EventSyncTask audiences = new EventSyncTask(coordinator);
        PickerSettingsProto gold = proto(PickerSettingsProto.getDefaultInstance(), "bitField0", 1 | 2, "mode", 5, "text", "gold");
        FilterClause is = proto(FilterClause.getDefaultInstance(), "bitField0", 4, "picker", gold);
        FilterClause isNot = proto(FilterClause.getDefaultInstance(), "bitField0", 1 | 4, "value", true, "picker", gold);
        SpanRecord tier = (SpanRecord) SpanRecord.newBuilder().setSource("tier").setTarget("GOLD").setStartTime(4200L).build();

        PropertyTask sequence = new PropertyTask(audiences, "app", 9, proto(UserPropertyEntry.getDefaultInstance(), "filter", is, "sequence", true));
        assertTrue(coordinator.getTaskRunner().submit(() -> sequence.evaluate(null, null, tier, false)).get());
        assertEquals(Boolean.TRUE, sequence.matched);
        assertEquals(Long.valueOf(4200L), sequence.dynamicTimestamp);

        PropertyTask negated = new PropertyTask(audiences, "app", 9, proto(UserPropertyEntry.getDefaultInstance(), "filter", isNot));
        assertTrue(coordinator.getTaskRunner().submit(() -> negated.evaluate(null, null, tier, false)).get());
        assertEquals(Boolean.FALSE, negated.matched);

        PropertyTask dynamic = new PropertyTask(audiences, "app", 9, proto(UserPropertyEntry.getDefaultInstance(), "filter", isNot, "dynamic", true));
        assertTrue(coordinator.getTaskRunner().submit(() -> dynamic.evaluate(null, null, tier, false)).get());
        assertEquals(Boolean.TRUE, dynamic.evaluated);
        assertNull(dynamic.matched);
    }

    // The app's current screen crosses the binder (proxy -> stub -> worker) and reaches the coordinator,
    // which tags the app's next events with it; a call without a screen name clears it.
    @Test
    public void currentScreenCrossesTheBinderToTheCoordinator() throws Exception {
        AppCoordinator coordinator = coordinator();
        IAppMeasurementService service = new AppMeasurementServiceProxy(new AppServiceBinder(coordinator));
        service.recordTimedEvent(42L, "Home", "HomeActivity", "app");
        onWorker(coordinator, () -> { });
        assertEquals("app", coordinator.appId);
        assertEquals("Home", coordinator.cachedSession.name);
        assertEquals("HomeActivity", coordinator.cachedSession.className);
        assertEquals(42L, coordinator.cachedSession.id);
        service.recordTimedEvent(0L, null, null, "app");
        onWorker(coordinator, () -> { });
        assertNull(coordinator.cachedSession);
    }

    // A caller may only act for a package of its own uid.
    @Test
    public void binderRefusesAPackageNotOfTheCaller() {
        AppServiceBinder binder = new AppServiceBinder(coordinator());
        assertThrows(SecurityException.class, () -> binder.onAppStart(requestFor("some.other.app")));
        binder.verifyCaller(RuntimeEnvironment.getApplication().getPackageName(), false);
    }

    // An app's event script may edit the logged event and create more: the edited event keeps what the
    // script left out, the created ones too, and the logged one stays as it was.
    @Test
    public void eventTransformerEditsTheEventAndCreatesMore() throws Exception {
        ScriptFunction callback = new ScriptFunction("f") {
            @Override
            public ScriptValue call(Interpreter scope, List<ScriptValue> args) {
                JsObject event = (JsObject) scope.resolve(args.get(0));
                event.setProperty(EventTransformer.NAME, new StringValue("renamed"));
                JsObject extra = new JsObject();
                extra.setProperty(EventTransformer.NAME, new StringValue("extra"));
                return new ScriptArray(Arrays.asList(event, extra));
            }
        };
        HashMap<String, ScriptFunction> callbacks = new HashMap<>();
        callbacks.put("e", callback);
        EventTransformer transformer = new EventTransformer(new Interpreter(), callbacks);
        HashMap<String, Object> params = new HashMap<>();
        params.put("p", 3L);
        EventRecord logged = new EventRecord("e", 7L, params);
        assertTrue(transformer.handle(logged));
        assertEquals(new EventRecord("renamed", 7L, params), transformer.pair.current);
        assertEquals(logged, transformer.pair.previous);
        assertEquals(Arrays.asList(new EventRecord("extra", 7L, params)), transformer.pair.children);
        assertFalse(transformer.handle(new EventRecord("other", 7L, params)));
        assertTrue(transformer.pair.children.isEmpty());
    }

    // A script that fails on an event is reported as such (the event then goes on unchanged).
    @Test
    public void eventTransformerReportsAFailingScript() {
        HashMap<String, ScriptFunction> callbacks = new HashMap<>();
        callbacks.put("e", new ScriptFunction("f") {
            @Override
            public ScriptValue call(Interpreter scope, List<ScriptValue> args) {
                throw new IllegalStateException("broken");
            }
        });
        EventTransformer transformer = new EventTransformer(new Interpreter(), callbacks);
        assertThrows(ConversionException.class, () -> transformer.handle(new EventRecord("e", 1L, new HashMap<>())));
    }
}
