package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    static void flush(ModuleLoader loader) throws Exception {
        loader.executor.submit(() -> { }).get();
    }

    @Test
    public void getInstanceStartsTheFrontDoorOnceAndDegradesWithoutTheModule() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ModuleLoader loader = FirebaseAnalytics.getInstance(context).loader;
        assertSame(loader, ModuleLoader.getInstance(context, null));
        flush(loader);
        assertNull(loader.remoteModule);
        assertTrue(loader.degraded);
        // a call on a degraded front door answers its waiting caller with nothing
        BundleReceiver receiver = new BundleReceiver();
        loader.runTask(new AppMeasurementTask(loader, receiver, 0));
        flush(loader);
        assertEquals(0, receiver.done.getCount());
        assertNull(receiver.result.get());
    }

    @Test
    public void eventAndUserPropertyReachTheModule() throws Exception {
        ModuleLoader loader = new ModuleLoader(RuntimeEnvironment.getApplication(), null);
        flush(loader);
        List<Object[]> calls = new ArrayList<>();
        loader.remoteModule = (MeasurementService) Proxy.newProxyInstance(MeasurementService.class.getClassLoader(),
                new Class<?>[]{MeasurementService.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args});
                    return null;
                });
        loader.degraded = false;
        EventLogger logger = new EventLogger(new EventHandler(loader));
        Bundle params = new Bundle();
        params.putString("item", "x");
        logger.onBundleEvent("app_origin", "my_event", params);
        logger.onEvent("app_origin", "my_property", "blue");
        flush(loader);
        assertEquals(2, calls.size());
        assertEquals("logEvent", calls.get(0)[0]);
        Object[] event = (Object[]) calls.get(0)[1];
        assertEquals("my_event", event[1]);
        assertSame(params, event[2]);
        assertEquals("setUserProperty", calls.get(1)[0]);
        Object[] property = (Object[]) calls.get(1)[1];
        assertEquals("my_property", property[1]);
        assertEquals("blue", ObjectWrapper.unwrap((ObjectWrapper<?>) property[2]));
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
}
