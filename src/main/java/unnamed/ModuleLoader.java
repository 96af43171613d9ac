/*
 * A process-wide singleton that starts a measurement module on one background thread. The
 * constructor first checks whether a module is resolved for the process while its class is absent.
 * If so, it marks itself degraded and stops. Otherwise it queues an InitTask and registers
 * activity lifecycle callbacks on the application. Errors go through reportError, which sets the
 * degraded flag for fatal errors and can queue an ErrorReportTask.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ModuleLoader {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    public static volatile ModuleLoader instance;
    public int initState;
    public volatile MeasurementService remoteModule;
    public final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final Clock clock = Clock.INSTANCE;
    public boolean degraded;
    public final ExecutorService executor;
    public final EventHandler eventHandler;

    public ModuleLoader(Context ctx, Bundle params) {
        ThreadFactoryImpl threadFactory = new ThreadFactoryImpl();
        // One core thread, one maximum thread and an unbounded queue run tasks one at a time in
        // submission order. Because core timeout is allowed, the thread ends after 60 idle
        // seconds.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPool.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor, so its pool settings cannot be changed through
        // this field.
        this.executor = Executors.unconfigurableExecutorService(threadPool);
        this.eventHandler = new EventHandler(this);
        new ArrayList<>();

        // A resolved module whose class is missing leaves the loader degraded.
        checkModule: {
            String module;
            try {
                String processName = EnumValueOptions.getProcessName(ctx);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                module = Clock.resolveModule(ctx, processName);
            } catch (IllegalStateException ex) {
                // If resolving throws IllegalStateException, the class check is skipped and
                // startup continues normally.
                break checkModule;
            }
            if (module != null && !isModuleClassPresent()) {
                this.degraded = true;
                Log.w(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        if (!isReady(null, null)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        runTask(new InitTask(this, ctx, params));

        Application app = (Application) ctx.getApplicationContext();
        // Without an application context no lifecycle callbacks are registered, but the InitTask
        // is already queued.
        if (app == null) {
            Log.w(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        app.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    /**
     * The unlocked read skips the lock once an instance exists, and the second check inside the
     * lock stops two threads from both constructing one. Later calls return the first instance and
     * ignore their ctx and params.
     */
    public static ModuleLoader getInstance(Context ctx, Bundle params) {
        Preconditions.checkNotNull(ctx);
        if (instance == null) {
            synchronized (ModuleLoader.class) {
                if (instance == null) {
                    instance = new ModuleLoader(ctx, params);
                }
            }
        }
        return instance;
    }

    public final boolean isModuleClassPresent() {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, ModuleLoader.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public final void runTask(ModuleTask task) {
        this.executor.execute(task);
    }

    public final boolean isReady(String source, String tag) {
        // Returns true only when both arguments are non-null and the module class cannot be found.
        return (tag == null || source == null || isModuleClassPresent()) ? false : true;
    }

    /**
     * Loads the module through DynamiteModule, preferring the highest of the remote or local
     * version, and wraps the binder it instantiates. A LoadingException is reported as fatal and
     * yields null.
     */
    public final MeasurementService loadRemoteModule(Context ctx) {
        try {
            return MeasurementServiceStub.asInterface(DynamiteModule.load(ctx, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .instantiate(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (DynamiteModule.LoadingException e) {
            reportError(e, true, false);
            return null;
        }
    }

    public final void reportError(Exception ex, boolean fatal, boolean remote) {
        // Once set, the flag stays set: a fatal error sets it and a non-fatal one leaves it
        // unchanged.
        this.degraded = fatal | this.degraded;
        if (fatal) {
            Log.w(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            return;
        }

        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        // A non-fatal remote error is also queued on the worker thread behind any earlier tasks.
        if (remote) {
            runTask(new ErrorReportTask(this, msg, ex));
        }
        Log.w(this.tag, msg, ex);
    }
}
