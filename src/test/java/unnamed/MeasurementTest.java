package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.PriorityBlockingQueue;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    // Each test starts its own core on its own (clean) preferences: the core is a process-wide singleton
    @org.junit.Before
    public void freshCore() {
        FirebaseAnalytics.instance = null;
        ModuleLoader.instance = null;
        AnalyticsCore.instance = null;
    }

    static void flush(ModuleLoader loader) throws Exception {
        loader.executor.submit(() -> { }).get();
    }

    // Runs the callable on the core's worker and waits for its answer
    static <T> T onWorker(AnalyticsCore core, Callable<T> callable) throws Exception {
        return core.getTaskRunner().submit(callable).get();
    }

    static AppMeasurementDynamiteService module(ModuleLoader loader) throws Exception {
        flush(loader);
        return (AppMeasurementDynamiteService) loader.remoteModule;
    }

    // Hidden names are "" here: the core checks an empty-named permission, reads its lite mode and app id from
    // empty-named meta-data and resources; grant/set those so it collects. Its local store can't open a database
    // named "" (see the test below), so it is switched off as after a failed open: records go to the service queue.
    static AnalyticsCore collectingCore() throws Exception {
        AnalyticsCore core = module(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loader).core;
        org.robolectric.Shadows.shadowOf((android.app.Application) core.context).grantPermissions("");
        onWorker(core, () -> {
            core.flags.liteMode = Boolean.TRUE;
            core.getAppInfo().appName = "app";
            core.dataCollectionEnabled = null;
            core.getEventStore().databaseDisabled = true;
            // the core is shared by the tests: each starts with no consent set and no service connected
            EventDispatcher2 frontEnd = core.getActivityTracker();
            frontEnd.consentSettings = new ConsentState(null, null);
            frontEnd.consentSequence = 100;
            core.getSettingsManager().getPreferences().edit().clear().commit();
            core.isActive = true;
            return null;
        });
        disconnected(core);
        return core;
    }

    // Names of the records the core queued for the measurement service (events and user properties)
    static List<String> queued(AnalyticsCore core) throws Exception {
        return onWorker(core, () -> {
            List<String> names = new ArrayList<>();
            for (Object task : core.getConfigStore().pendingTasks) {
                Object record = task instanceof EventParcelTask ? ((EventParcelTask) task).record : null;
                if (record instanceof EventData) {
                    names.add(((EventData) record).name);
                } else if (record instanceof ParcelableConfig) {
                    names.add(((ParcelableConfig) record).name);
                }
            }
            return names;
        });
    }

    // Starts from no service connection (the unbind's disconnect report runs on the main thread)
    static MeasurementServiceConnection disconnected(AnalyticsCore core) throws Exception {
        MeasurementServiceConnection connection = onWorker(core, core::getConfigStore);
        onWorker(core, () -> {
            connection.disconnectFromService();
            return null;
        });
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        onWorker(core, () -> null);
        return connection;
    }

    // A measurement service that records the names of the calls it gets and their first argument
    static IAppMeasurementService recordingService(List<Object[]> calls) {
        return (IAppMeasurementService) Proxy.newProxyInstance(IAppMeasurementService.class.getClassLoader(),
                new Class<?>[]{IAppMeasurementService.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    return null;
                });
    }

    @Test
    public void answerCrossesTheBinderToTheWaitingReceiver() {
        BundleReceiver receiver = new BundleReceiver();
        Bundle answer = new Bundle();
        answer.putLong("r", 7L);
        new ResultCallbackProxy(receiver).onResult(answer);
        assertEquals(7L, receiver.await(50L).getLong("r"));
    }

    @Test
    public void consentStringDecidesWhatMayBeStored() {
        // the first two characters are the encoding's prefix; then ad storage, analytics storage
        ConsentState denyAds = ConsentState.fromString("xx01");
        assertFalse(denyAds.isEnabled(ConsentType.AD_STORAGE));
        assertTrue(denyAds.isEnabled(ConsentType.ANALYTICS_STORAGE));
        assertTrue(denyAds.encode().endsWith("01"));
        ConsentState merged = denyAds.merge(new ConsentState(true, true));
        assertFalse(merged.isEnabled(ConsentType.AD_STORAGE));
        assertTrue(denyAds.hasDenied(new ConsentState(true, true), ConsentType.AD_STORAGE));
        assertFalse(ConsentState.UNSET.fillFrom(denyAds).isEnabled(ConsentType.AD_STORAGE));
    }

    @Test
    public void eventCrossesTheParcelAndBackToARecord() {
        Bundle params = new Bundle();
        params.putString("item", "x");
        EventData event = new EventRecord2("my_event", "app", params, 42L).toEvent();
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EventData read = EventData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        EventRecord2 record = EventRecord2.fromEvent(read);
        assertEquals("my_event", record.tag);
        assertEquals("app", record.action);
        assertEquals(42L, record.timestamp);
        assertEquals("x", record.extras.getString("item"));
        assertEquals("item", read.params.iterator().next());
    }

    @Test
    public void getInstanceFromTheAppStartsTheCoreOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ModuleLoader loader = FirebaseAnalytics.getInstance(context).loader;
        assertSame(loader, ModuleLoader.getInstance(context, null));
        AppMeasurementDynamiteService module = module(loader);
        assertFalse(loader.degraded);
        AnalyticsCore core = module.core;
        assertNotNull(core);
        // the core finished starting on its worker, and every component it built was initialized
        assertTrue(onWorker(core, () -> core.initialized));
        assertEquals(core.pendingCount, core.activeTasks.get());
        // a second start (front door or direct) keeps the one core
        module.initialize(new ObjectWrapper<>(context), new InitializationParams(null), 0L);
        assertSame(core, module.core);
        assertSame(core, AnalyticsCore.getInstance(context, null, null));
    }

    @Test
    public void eventAndUserPropertyThroughTheFrontDoorReachTheCore() throws Exception {
        AnalyticsCore core = collectingCore();
        // where the local store stops here: its database's hidden name ("") can't be opened
        assertThrows(StringIndexOutOfBoundsException.class, () -> core.getEventStore().dbHelper.getWritableDatabase());
        ModuleLoader loader = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loader;
        EventLogger logger = new EventLogger(new EventHandler(loader));
        Bundle params = new Bundle();
        params.putString("item", "x");
        logger.onBundleEvent("app", "my_event", params);
        logger.onEvent("app", "my_property", "blue");
        flush(loader);
        List<String> names = queued(core);
        assertTrue(names.contains("my_event"));
        assertTrue(names.contains("my_property"));
    }

    @Test
    public void measurementSwitchAndConsentDecideWhetherTheCoreRecords() throws Exception {
        AnalyticsCore core = collectingCore();
        AppMeasurementDynamiteService module = module(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loader);
        assertEquals(Integer.valueOf(0), onWorker(core, core::getConsentState));
        // switched off at run time: not measuring (3), an event is dropped; cleared, the default applies again
        module.setMeasurementEnabled(false, 0L);
        assertEquals(Integer.valueOf(3), onWorker(core, core::getConsentState));
        module.logEvent("app", "off_event", new Bundle(), true, true, System.currentTimeMillis());
        assertFalse(queued(core).contains("off_event"));
        module.clearMeasurementEnabled(0L);
        assertEquals(Integer.valueOf(0), onWorker(core, core::getConsentState));
        // consent withdrawn for both storages: measurement stops (8)
        onWorker(core, () -> {
            core.getActivityTracker().setConsent(new ConsentState(false, false), -20, System.currentTimeMillis());
            return null;
        });
        onWorker(core, () -> null);
        assertEquals(Integer.valueOf(8), onWorker(core, core::getConsentState));
    }

    @Test
    public void urgentWorkerTasksRunBeforeQueuedOnes() {
        PriorityBlockingQueue<PrioritizedTask> queue = new PriorityBlockingQueue<>();
        PrioritizedTask first = new PrioritizedTask(null, () -> { }, false, "a");
        PrioritizedTask second = new PrioritizedTask(null, () -> { }, false, "b");
        PrioritizedTask urgent = new PrioritizedTask(null, () -> { }, true, "c");
        queue.add(second);
        queue.add(urgent);
        queue.add(first);
        assertSame(urgent, queue.poll());
        assertSame(first, queue.poll());
        assertSame(second, queue.poll());
    }

    @Test
    public void hiddenLogFormShowsOnlySanitizedValuesAndMagnitudes() {
        assertEquals("m: app, 10000...99999, -", LogSanitizer.format(true, "m", LogSanitizer.sanitize("app"), 12345L, "secret"));
        assertEquals("m: app, 12345, secret", LogSanitizer.format(false, "m", LogSanitizer.sanitize("app"), 12345, "secret"));
        assertEquals("-99", LogSanitizer.format(true, null, -99L, null, null));
    }

    @Test
    public void queuedEventAndUserPropertyReachTheServiceOnceItConnects() throws Exception {
        AnalyticsCore core = collectingCore();
        MeasurementServiceConnection connection = disconnected(core);
        AppMeasurementDynamiteService module = module(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loader);
        module.logEvent("app", "my_event", new Bundle(), true, true, System.currentTimeMillis());
        module.setUserProperty("app", "my_property", new ObjectWrapper<>("blue"), true, System.currentTimeMillis());
        assertNull(onWorker(core, () -> connection.serviceInterface));
        List<Object[]> calls = new ArrayList<>();
        onWorker(core, () -> {
            new TaskRunnable2(connection.connectionListener, recordingService(calls), 4).run();
            return null;
        });
        List<String> delivered = new ArrayList<>();
        for (Object[] call : calls) {
            if (call[1] instanceof EventData) {
                delivered.add(call[0] + ":" + ((EventData) call[1]).name);
            } else if (call[1] instanceof ParcelableConfig) {
                delivered.add(call[0] + ":" + ((ParcelableConfig) call[1]).name);
            }
        }
        assertTrue(delivered.toString(), delivered.contains("logEvent:my_event"));
        assertTrue(delivered.toString(), delivered.contains("setUserAttribute:my_property"));
        assertTrue(onWorker(core, () -> connection.pendingTasks.isEmpty()));
    }

    @Test
    public void idleServiceConnectionIsDropped() throws Exception {
        AnalyticsCore core = collectingCore();
        MeasurementServiceConnection connection = disconnected(core);
        onWorker(core, () -> {
            new TaskRunnable2(connection.connectionListener, recordingService(new ArrayList<>()), 4).run();
            return null;
        });
        assertNotNull(onWorker(core, () -> connection.serviceInterface));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59000L));
        assertNotNull(onWorker(core, () -> connection.serviceInterface));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000L));
        onWorker(core, () -> null);
        assertNull(onWorker(core, () -> connection.serviceInterface));
    }

    @Test
    public void consentFromAWeakerSourceIsIgnored() throws Exception {
        AnalyticsCore core = collectingCore();
        EventDispatcher2 frontEnd = core.getActivityTracker();
        onWorker(core, () -> {
            // ConsentState(analytics, ads)
            frontEnd.setConsent(new ConsentState(true, false), -10, System.currentTimeMillis());
            frontEnd.setConsent(new ConsentState(true, true), 30, System.currentTimeMillis());
            return null;
        });
        onWorker(core, () -> null);
        assertFalse(frontEnd.consentSettings.isEnabled(ConsentType.AD_STORAGE));
        assertEquals(Integer.valueOf(-10), onWorker(core, () -> frontEnd.consentSequence));
    }

    @Test
    public void remoteFlagValueOneTurnsAFlagOnOtherValuesOff() throws Exception {
        AnalyticsCore core = collectingCore();
        AppConfig config = core.flags;
        config.configSource = (appId, key) -> "app1".equals(appId) ? "1" : "app0".equals(appId) ? "0" : null;
        assertTrue(config.isEnabled("app1", SettingsRegistry.falseFlagBSetting));
        assertFalse(config.isEnabled("app0", SettingsRegistry.trueFlagBSetting));
        assertTrue(config.isEnabled("other", SettingsRegistry.trueFlagBSetting));
        assertFalse(config.isEnabled(null, SettingsRegistry.falseFlagBSetting));
    }

    // A call on a degraded front door answers its waiting caller with nothing
    @Test
    public void degradedFrontDoorAnswersWithNothing() throws Exception {
        ModuleLoader loader = new ModuleLoader(RuntimeEnvironment.getApplication(), null);
        flush(loader);
        loader.degraded = true;
        BundleReceiver receiver = new BundleReceiver();
        loader.runTask(new AppMeasurementTask(loader, receiver, 0));
        flush(loader);
        assertEquals(0, receiver.done.getCount());
        assertNull(receiver.result.get());
    }
}
