package com.lorbenex.vip.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.Callback;
import unnamed.Prefs;
import unnamed.RegisterCallback;
import unnamed.ResponseLoader;
import unnamed.StatsReporter;
import unnamed.SuccessNotifier;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    // Splash draws a new device id from a hidden alphabet (empty here, so Random.nextInt(0) throws):
    // the tests start as a device that registered before, whose id is kept under the hidden key ""
    @Before
    public void storedDevice() {
        new Prefs(RuntimeEnvironment.getApplication()).putString("", "device");
    }

    @Test
    public void opensAnimatesAndHandsOnToMain() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.icon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void integrityCheckKillsAForeignBuild() {
        Robolectric.buildActivity(Splash.class).setup();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void registrationResponseIsDecodedAndStored() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ResponseLoader loader = new ResponseLoader(splash);
        loader.callback = new RegisterCallback(splash);
        // the response's keys are hidden strings (the stand-ins give ""); the identity key is empty, so the payload is plain Base64
        String payload = Base64.encodeToString("{\"\":\"true\"}".getBytes(), Base64.NO_WRAP);
        new SuccessNotifier(loader, "{\"\":\"" + payload + "\"}", true).run();
        assertEquals(1, loader.results.size());
        // DispatchRunnable case 6 stores each value on its own thread; its last write is the boolean one
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(splash.prefs.preferences.getAll().get("")); i++) {
            Thread.sleep(20);
        }
        assertEquals(Boolean.TRUE, splash.prefs.preferences.getAll().get(""));
    }

    @Test
    public void statsReporterReadsTheIdThatRegistrationStores() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // registerDevice's onResult stores the id and its hash through the splash's Prefs (hidden keys: "")
        splash.prefs.putString("", "registered");
        StatsReporter reporter = new StatsReporter(splash);
        assertEquals("registered", reporter.deviceId);
        assertEquals("registered", reporter.userToken);
    }

    // A failed fetch is not sent again at once: once its error is handled, the main looper stays quiet
    static void assertLooperFallsQuiet() throws InterruptedException {
        int quiet = 0;
        for (int i = 0; i < 100 && quiet < 10; i++) {
            Thread.sleep(20);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, quiet);
    }

    @Test
    public void failedRegistrationIsNotSentAgainAtOnce() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        assertLooperFallsQuiet();
    }

    @Test
    public void failedFetchReachesOnError() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        String[] message = new String[1];
        new ResponseLoader(Robolectric.buildActivity(Splash.class).get()).load("not a url", new Callback() {
            @Override
            public void onError(String error) {
                message[0] = error;
                failed.countDown();
            }

            @Override
            public void onResult(List list) {
                throw new AssertionError("no result expected");
            }
        }, true);
        for (int i = 0; i < 100 && failed.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(failed.await(0, TimeUnit.SECONDS));
    }
}
