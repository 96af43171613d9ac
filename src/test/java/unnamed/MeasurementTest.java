/*
 * Exercises the measurement layer under Robolectric: the result proxy that hands a Bundle to a
 * waiting BundleReceiver, consent strings, event parceling, startup of the shared core through
 * FirebaseAnalytics.getInstance, worker task ordering, log sanitizing and a degraded ModuleLoader.
 * freshCore clears the three static instances before every test. The helpers flush, onWorker and
 * module let a test wait on the loader's executor or the core's worker before it reads their
 * state.
 */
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

    /**
     * Blocks on the future of a no-op submitted to the loader's executor; tests use it as a
     * barrier, so work queued ahead of it has run before they read loader fields.
     */
    static void flush(ModuleLoader loader) throws Exception {
        loader.executor.submit(() -> { }).get();
    }

    // Runs the callable on the core's worker and waits for its answer
    static <T> T onWorker(AnalyticsCore core, Callable<T> callable) throws Exception {
        // get() rethrows any failure of the callable wrapped in an ExecutionException, which
        // getInstanceFromTheAppStartsTheCoreOnce checks for.
        return core.getTaskRunner().submit(callable).get();
    }

    /**
     * Flushes first so the loader has set remoteModule; the cast fails if the field holds another
     * type, and a null remoteModule comes back as null.
     */
    static AppMeasurementDynamiteService module(ModuleLoader loader) throws Exception {
        flush(loader);
        return (AppMeasurementDynamiteService) loader.remoteModule;
    }
    @Test
    public void answerCrossesTheBinderToTheWaitingReceiver() {
        BundleReceiver receiver = new BundleReceiver();
        Bundle answer = new Bundle();
        answer.putLong("r", 7L);
        new ResultCallbackProxy(receiver).onResult(answer);
        // await(50L) returns the Bundle given to onResult, so the long 7 under key r must pass
        // through the proxy unchanged.
        assertEquals(7L, receiver.await(50L).getLong("r"));
    }

    @Test
    public void consentStringDecidesWhatMayBeStored() {
        // the first two characters are the encoding's prefix; then ad storage, analytics storage
        ConsentState denyAds = ConsentState.fromString("xx01");
        assertFalse(denyAds.isEnabled(ConsentType.AD_STORAGE));
        assertTrue(denyAds.isEnabled(ConsentType.ANALYTICS_STORAGE));
        assertTrue(denyAds.encode().endsWith("01"));
        // Merging with a fully granted state keeps ad storage denied: the argument's grant does
        // not override the denial in denyAds.
        ConsentState merged = denyAds.merge(new ConsentState(true, true));
        assertFalse(merged.isEnabled(ConsentType.AD_STORAGE));
        assertTrue(denyAds.hasDenied(new ConsentState(true, true), ConsentType.AD_STORAGE));
        // An UNSET state filled from denyAds takes the denial from it.
        assertFalse(ConsentState.UNSET.fillFrom(denyAds).isEnabled(ConsentType.AD_STORAGE));
    }

    @Test
    public void eventCrossesTheParcelAndBackToARecord() {
        Bundle params = new Bundle();
        params.putString("item", "x");
        EventData event = new EventRecord2("my_event", "app", params, 42L).toEvent();
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end; rewinding to 0 lets createFromParcel
        // read from the first byte.
        parcel.setDataPosition(0);
        EventData read = EventData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        EventRecord2 record = EventRecord2.fromEvent(read);
        assertEquals("my_event", record.tag);
        assertEquals("app", record.action);
        assertEquals(42L, record.timestamp);
        assertEquals("x", record.extras.getString("item"));
        // Iterating the read event's params yields the key names, here the single key item.
        assertEquals("item", read.params.iterator().next());
    }

    @Test
    public void getInstanceFromTheAppStartsTheCoreOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ModuleLoader loader = FirebaseAnalytics.getInstance(context).loader;
        // The loader reached through FirebaseAnalytics is the same object that the static
        // ModuleLoader.getInstance returns.
        assertSame(loader, ModuleLoader.getInstance(context, null));
        AppMeasurementDynamiteService module = module(loader);
        assertFalse(loader.degraded);
        AnalyticsCore core = module.core;
        assertNotNull(core);
        // its start stops in its settings: PreferenceString refuses the hidden (empty) key, so the components
        // after the settings (the app's metadata first) never start and nothing is recorded
        assertFalse(onWorker(core, () -> core.initialized));
        // getAppInfo on the worker fails because the core's start stopped early, and the
        // IllegalStateException arrives wrapped by the future.
        java.util.concurrent.ExecutionException stop = org.junit.Assert.assertThrows(java.util.concurrent.ExecutionException.class,
                () -> onWorker(core, core::getAppInfo));
        assertTrue(stop.getCause() instanceof IllegalStateException);
        // a second start (front door or direct) keeps the one core
        module.initialize(new ObjectWrapper<>(context), new InitializationParams(null), 0L);
        assertSame(core, module.core);
        assertSame(core, AnalyticsCore.getInstance(context, null, null));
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
        // The urgent task leaves first, then first before second although second was added
        // earlier, so the queue's order comes from PrioritizedTask's own comparison rather than
        // from insertion order.
        assertSame(urgent, queue.poll());
        assertSame(first, queue.poll());
        assertSame(second, queue.poll());
    }

    @Test
    public void hiddenLogFormShowsOnlySanitizedValuesAndMagnitudes() {
        // In the hidden form the sanitized string shows as is, the long 12345 only as its
        // magnitude 10000...99999, and the plain string secret as -.
        assertEquals("m: app, 10000...99999, -", LogSanitizer.format(true, "m", LogSanitizer.sanitize("app"), 12345L, "secret"));
        assertEquals("m: app, 12345, secret", LogSanitizer.format(false, "m", LogSanitizer.sanitize("app"), 12345, "secret"));
        // With a null message and null extra arguments only the value prints, and -99 appears
        // unchanged even in the hidden form.
        assertEquals("-99", LogSanitizer.format(true, null, -99L, null, null));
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
        // A count of 0 shows the receiver was released, so a waiting caller returns, and the null
        // result is the empty answer.
        assertEquals(0, receiver.done.getCount());
        assertNull(receiver.result.get());
    }
}
