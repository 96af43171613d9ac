/*
 * Exercises the component layer and the transport encoders around it. AppContext resolves
 * components from their registrars together with their dependencies, and a ComponentGraph fails
 * when one of those dependencies has no provider. Other tests drive single pieces directly: a
 * DeferredProvider filled through a DispatchRunnable, an InstallationStore written and then read
 * by a second store, a topic subscription queued in the subscriber's store, and a JsonStreamWriter
 * using a per-class object encoder. The remaining tests show where an HTTP upload fails before
 * connecting, and that the protobuf writer and ScopedProviderFactory accept only their own
 * encoding.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    /**
     * Minimal UploadPayload holding only a list of strings, so the object encoder registered for
     * it in jsonEncoderWritesABatch writes it as a single "events" array.
     */
    static final class Batch extends UploadPayload {
        final List<String> events;

        Batch(List<String> events) {
            this.events = events;
        }
    }

    @Test
    public void componentsResolveWithTheirDependenciesAndAMissingOneFails() {
        Context context = RuntimeEnvironment.getApplication();
        AppContext app = new AppContext(context, "test-app");
        HeartbeatController heartbeat = app.get(HeartbeatController.class);
        // The heartbeat component must receive the same Context the AppContext was built with, not
        // a copy or another context.
        assertSame(context, heartbeat.appContext);
        String agent = heartbeat.sessionProvider.get().getUserAgent();
        assertTrue(agent, agent.contains("android-target-sdk/" + context.getApplicationInfo().targetSdkVersion));
        // Two lookups give the same instance, so a component is built once per AppContext.
        assertSame(app.get(FirebaseMessaging.class), app.get(FirebaseMessaging.class));

        Map<Class<?>, Object> given = new HashMap<>();
        given.put(Context.class, context);
        List<ComponentRegistrar> registrars = Collections.singletonList(new FirebaseMessagingRegistrar());
        // Only a Context is supplied and only the messaging registrar is collected, so
        // FirebaseMessaging's other dependencies have no provider and building the graph throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class,
                () -> new ComponentGraph(ComponentLoader.collect(registrars, RegistrarAdapter.ALT_FACTORY_0), given));
    }

    @Test
    public void deferredProviderHandsItsValueToTheWaitingHandler() {
        ValueProvider[] handed = new ValueProvider[1];
        // The handler records whichever provider it is given; the provider starts out with
        // NOT_PROVIDED.
        DeferredProvider provider = new DeferredProvider(given -> handed[0] = given, DeferredProvider.NOT_PROVIDED);
        ValueProvider value = () -> "value";
        // Case 2 of DispatchRunnable hands the value to the provider, which passes the same object
        // to the waiting handler and returns its value from get().
        new DispatchRunnable(provider, value, 2).run();
        assertSame(value, handed[0]);
        assertEquals("value", provider.get());
    }

    @Test
    public void installationEntryIsStoredAndReadBack() throws Exception {
        InstallationStore store = new InstallationStore(RuntimeEnvironment.getApplication(), "key");
        // Nothing has been written under this key yet, so a read gives an entry whose status is
        // NOT_GENERATED.
        assertEquals(Registration.RegistrationStatus.NOT_GENERATED, store.read().getRegistrationStatus());
        InstallationEntry.Builder builder = new InstallationEntry.Builder();
        builder.installationId = "fid-1";
        builder.authToken = "auth";
        builder.refreshToken = "refresh";
        builder.setRegistrationStatus(Registration.RegistrationStatus.REGISTERED).setExpiresInSecs(3600L).setTokenCreationEpochSecs(1700000000L);
        Entry entry = builder.build();
        store.write(entry);
        // A second store on the same key reads back an equal entry, so the write reached
        // persistent storage and not only the first store object.
        assertEquals(entry, new InstallationStore(RuntimeEnvironment.getApplication(), "key").read());
    }

    @Test
    public void topicSubscriptionIsQueuedInTheTopicStore() throws Exception {
        AppContext app = new AppContext(RuntimeEnvironment.getApplication(), "topics");
        TopicSubscriber subscriber = FirebaseMessaging.getInstance(app).topicsSubscriberTask.getResult();
        PendingResult result = new TaskWrapper("news", 5).enqueue(subscriber);
        // The expected entry is built the same way the subscriber builds its own, so the test
        // compares serialized forms without spelling them out.
        String stored = new TopicOperation(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "news").serialized;
        assertEquals(Collections.singletonList(stored), Arrays.asList(subscriber.store.queue.toArray()));
        // Pending operations are keyed by the serialized string, and the first one waiting under
        // it holds the PendingResult that enqueue returned.
        assertSame(result, subscriber.pendingOperations.get(stored).peek().task);
    }

    @Test
    public void jsonEncoderWritesABatch() throws Exception {
        Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
        objectEncoders.put(Batch.class, (value, context) -> {
            JsonStreamWriter writer = (JsonStreamWriter) context;
            writer.json.name("events");
            writer.write(((Batch) value).events);
        });
        // Only Batch has an object encoder, there are no value encoders, anything else falls to
        // UnsupportedConverter, and ignoreNulls is true.
        EncoderConfig config = new EncoderConfig(objectEncoders, new HashMap<>(), UnsupportedConverter.INSTANCE, true);
        HttpUploader uploader = com.google.firebase.datatransport.TransportRegistrar.createUploader(null);
        assertSame(UnsupportedConverter.INSTANCE, uploader.encoder.config.fallbackEncoder);

        StringWriter out = new StringWriter();
        JsonStreamWriter writer = new JsonStreamWriter(out, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
        writer.write(Collections.singletonList(new Batch(Arrays.asList("a", "b"))));
        writer.finish();
        // Writing a one-element list gives a JSON array whose first object carries the events list
        // ["a","b"] in order.
        JSONArray events = new JSONArray(out.toString()).getJSONObject(0).getJSONArray("events");
        assertEquals("b", events.getString(1));

        JsonStreamWriter failing = new JsonStreamWriter(new StringWriter(), config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
        // A plain Object has no encoder of its own, so it reaches the fallback, which refuses it
        // with JsonEncodeException.
        assertThrows(JsonEncodeException.class, () -> failing.write(new Object()));
    }
    @Test
    public void uploadStopsAtTheHiddenRequestMethod() {
        // the upload's HTTP method is a hidden string (""), which HttpURLConnection refuses before connecting
        HttpUploader uploader = new HttpUploader(new JsonEncoder(JsonEncoder.DEFAULT_CONFIG), 1000);
        HttpUploader.Request request;
        try {
            request = new HttpUploader.Request(new java.net.URL("http://localhost:1/"), new UploadPayload() { }, null);
        } catch (java.net.MalformedURLException e) {
            throw new AssertionError(e);
        }
        // The ProtocolException from setting the request method reaches the caller through
        // TaskWrapper's apply as it is, so nothing needs to listen on the URL's port.
        assertThrows(java.net.ProtocolException.class, () -> new TaskWrapper(uploader, 0).apply(request));
    }

    @Test
    public void protobufFieldsAreWrittenWithTheirTags() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Sink sink = new Sink(out, new HashMap<>());
        FieldEncoder.INSTANCE.convert(new EventRecord("ab"), sink);
        ValueWriter value = new ValueWriter(sink);
        value.writer = FieldEncoder.descriptor;
        value.writeBoolean(true);
        // The record's string field is written first with its length, followed by the boolean
        // written through the same sink.
        assertEquals(Arrays.toString(new byte[]{0x0A, 2, 'a', 'b', 0x08, 1}), Arrays.toString(out.toByteArray()));
        // This descriptor takes a boolean but not a string, so writing "c" through it throws
        // JsonEncodeException.
        assertThrows(JsonEncodeException.class, () -> value.writeString("c"));

        // The factory is given "proto" as its only supported encoding; asking it for "json" throws
        // IllegalArgumentException instead of giving a provider.
        ScopedProviderFactory transports = new ScopedProviderFactory(Collections.singleton(new ProviderKey("proto")), null, null);
        assertEquals("proto", ((ScopedProviderImpl<?>) transports.create("t", new ProviderKey("proto"))).encoding.name);
        assertThrows(IllegalArgumentException.class, () -> transports.create("t", new ProviderKey("json")));
    }
}
