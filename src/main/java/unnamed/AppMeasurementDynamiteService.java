/*
 * Turns each front-door call into work on the measurement core. Every overridden method except
 * initialize passes through checkInitialized, so nothing can touch a missing core. Some calls act
 * at once on the caller's thread, such as logging, user properties, the current screen and
 * listener registration. Others capture their arguments and post the rest to the core's task
 * runner, which is where most answers are sent. The listeners map keeps one wrapper per front-door
 * service so that unregistering removes the very object that was added. Activity events go to the
 * core's lifecycle listener, which hands over on the first forwarded event.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's local measurement module: what DynamiteModule's stand-in loads for the front door (ModuleLoader).
 * initialize starts the measurement core (AnalyticsCore); each later call is handed on to the core's components,
 * work that needs the core's worker is posted there and answers go back through the caller's callback.
 */
public final class AppMeasurementDynamiteService extends MeasurementServiceStub {
    /**
     * Null until initialize succeeds. Once set it is never replaced, because a second initialize
     * only logs a warning.
     */
    public AnalyticsCore core;
    // the front door's event listeners, as the core's listeners that call them
    public final Map<IEventService, OnEventListener> listeners = new HashMap<>();

    /**
     * Fails at once with IllegalStateException when a call arrives before initialize, rather than
     * later on a null core.
     */
    public final void checkInitialized() {
        if (this.core == null) {
            throw new IllegalStateException("Measurement module not initialized");
        }
    }

    public final EventDispatcher2 events() {
        checkInitialized();
        return this.core.getActivityTracker();
    }

    /**
     * Checks initialization before queueing, so a posted lambda that reads this.core always finds
     * it set when the worker runs it.
     */
    public final void post(Runnable runnable) {
        checkInitialized();
        this.core.getTaskRunner().post(runnable);
    }

    // The core's own activity callbacks give way once the front door forwards activity events
    public final ActivityLifecycleListener lifecycle() {
        EventDispatcher2 events = events();
        ActivityLifecycleListener listener = events.lifecycleCallbacks;
        // The listener is read before unregisterLifecycleCallbacks runs, so the event that caused
        // the handover is still delivered to it by the caller.
        if (listener != null) {
            events.unregisterLifecycleCallbacks();
        }
        return listener;
    }

    /**
     * Each call makes a new lambda, so two calls for one service give unequal objects. That is why
     * registration caches the wrapper in listeners.
     */
    public static OnEventListener listenerFor(IEventService service) {
        return (origin, name, params, timestamp) -> service.logEvent(origin, name, params, timestamp);
    }

    @Override
    public final void initialize(ObjectWrapper context, InitializationParams params, long time) {
        AnalyticsCore current = this.core;
        // The new context, params and time are ignored; the running core stays in place.
        if (current != null) {
            current.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Unwraps the caller's Context; checkNotNull rejects a missing one before any core is
        // built.
        Context appContext = (Context) ObjectWrapper.unwrap(context);
        Preconditions.checkNotNull(appContext);
        // the front door stamps its call with the elapsed realtime; the core starts from the wall time it stands for
        long startTime = Clock.currentTimeMillis() - (Clock.elapsedRealtime() - time);
        // For example, wall time 1,000,000 ms, elapsed realtime 50,000 and a call stamped at
        // 45,000 give 1,000,000 − 5,000 = 995,000, the wall time five seconds earlier when the
        // call was made.
        this.core = AnalyticsCore.getInstance(appContext, params, Long.valueOf(startTime));
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromWrapper, long time) {
        // Runs on the caller's thread and posts nothing; both flags pass through unchanged.
        events().logEventInternal(origin, name, params, fromApp, fromWrapper, time);
    }

    @Override
    public final void logEventAndBundle(String origin, String name, Bundle params, ResultCallback4 callback, long time) {
        // An empty name is rejected before anything is logged. The event is always logged with
        // both flags true, whatever the caller is.
        Preconditions.checkNotEmpty(name);
        events().logEventInternal(origin, name, params, true, true, time);
        // the event's upload bytes are made by the measurement service, which is not part of this module
        post(() -> this.core.getPermissionHelper().sendByteArrayResult(callback, null));
    }

    @Override
    public final void setUserProperty(String origin, String name, ObjectWrapper value, boolean fromApp, long time) {
        // The value is unwrapped here and handed to the dispatcher directly, without posting.
        events().setUserPropertyInternal(origin, name, ObjectWrapper.unwrap(value), fromApp, time);
    }

    @Override
    public final void getUserProperties(String origin, String name, boolean includeInternal, ResultCallback4 callback) {
        EventDispatcher2 events = events();
        AtomicReference reference = new AtomicReference();
        // Blocks the caller for up to 5000 ms while FetchTask, run by the task runner, fills
        // reference. If reference is still null afterwards, the caller gets an empty bundle.
        this.core.getTaskRunner().await(reference, 5000L, StringDecoder.decode(new byte[]{}, new byte[]{}),
                new FetchTask(events, reference, origin, name, includeInternal));
        Bundle bundle = new Bundle();
        List properties = (List) reference.get();
        if (properties != null) {
            for (Object item : properties) {
                ParcelableConfig property = (ParcelableConfig) item;
                Object value = property.getValue();
                // Properties without a value are left out; the rest are sent as strings, so a Long
                // 5 arrives as "5".
                if (value != null) {
                    bundle.putString(property.name, String.valueOf(value));
                }
            }
        }
        // The bundle is complete before posting, so only the sending runs on the worker.
        post(() -> this.core.getPermissionHelper().sendBundleResult(callback, bundle));
    }

    @Override
    public final void getMaxUserProperties(String origin, ResultCallback4 callback) {
        Preconditions.checkNotEmpty(origin);
        // The answer is the fixed 25 for any origin; the origin only has to be non-empty.
        post(() -> this.core.getPermissionHelper().sendIntResult(callback, 25));
    }

    @Override
    public final void setUserId(String id, long time) {
        // The id goes to the dispatcher at once on the caller's thread; the time argument is not
        // passed on.
        events().setUserId(id);
    }

    @Override
    public final void setConditionalUserProperty(Bundle property, long time) {
        checkInitialized();
        // Conditional properties are not kept here: after the check the bundle goes no further and
        // only a warning is logged.
        this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void clearConditionalUserProperty(String name, String origin, Bundle params) {
        checkInitialized();
        this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void getConditionalUserProperties(String origin, String name, ResultCallback4 callback) {
        // MeasurementRunnable does the lookup on the core's worker, given this service, the
        // callback and both names.
        post(new MeasurementRunnable(this, callback, origin, name));
    }

    @Override
    public final void setMeasurementEnabled(boolean enabled, long time) {
        EventDispatcher2 events = events();
        // Passes true as the second argument. setDataCollectionEnabled makes the same call with
        // false, and clearMeasurementEnabled passes null with true.
        post(() -> events.setMeasurementEnabled(Boolean.valueOf(enabled), true));
    }

    @Override
    public final void resetAnalyticsData(long time) {
        EventDispatcher2 events = events();
        // The time is captured by the lambda; the reset itself runs later on the worker.
        post(() -> events.resetData(time, true));
    }

    @Override
    public final void setMinimumSessionDuration(long duration) {
        // sessions have no minimum length any more; the call is only checked
        checkInitialized();
    }

    @Override
    public final void setSessionTimeoutDuration(long duration) {
        checkInitialized();
        // The duration is written unchanged to the session setting, from the worker.
        post(() -> this.core.getSettingsManager().sessionDurationSetting.set(duration));
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper activity, String screenName, String screenClass, long time) {
        checkInitialized();
        // Runs on the caller's thread with the unwrapped Activity; the time argument is not used.
        this.core.getJobScheduler().setCurrentScreen((Activity) ObjectWrapper.unwrap(activity), screenName, screenClass);
    }

    @Override
    public final void getCurrentScreenName(ResultCallback4 callback) {
        checkInitialized();
        // The screen is read before posting, so the answer is the screen at call time, not at send
        // time. It is null when no screen is held.
        Preferences screen = this.core.getJobScheduler().currentState;
        post(() -> this.core.getPermissionHelper().sendStringResult(callback, screen != null ? screen.name : null));
    }

    @Override
    public final void getCurrentScreenClass(ResultCallback4 callback) {
        checkInitialized();
        Preferences screen = this.core.getJobScheduler().currentState;
        post(() -> this.core.getPermissionHelper().sendStringResult(callback, screen != null ? screen.className : null));
    }

    @Override
    public final void setInstanceIdProvider(InstanceIdProvider provider) {
        // the core makes its own app instance id; an outside provider is not used
        checkInitialized();
    }

    @Override
    public final void getCachedAppInstanceId(ResultCallback4 callback) {
        // The cached id is read synchronously and only the sending is posted. getAppInstanceId
        // instead posts a ServiceTask that does the lookup on the worker.
        String id = events().getAppInstanceId();
        post(() -> this.core.getPermissionHelper().sendStringResult(callback, id));
    }

    @Override
    public final void getAppInstanceId(ResultCallback4 callback) {
        post(new ServiceTask(this, callback, 0));
    }

    @Override
    public final void getGmpAppId(ResultCallback4 callback) {
        checkInitialized();
        // The app id is read inside the lambda, so it is the value held when the worker runs.
        post(() -> this.core.getPermissionHelper().sendStringResult(callback, this.core.getAppInfo().getAppId()));
    }

    @Override
    public final void generateEventId(ResultCallback4 callback) {
        checkInitialized();
        // The nonce is drawn and sent in the same posted step on the worker.
        post(() -> this.core.getPermissionHelper().sendLongResult(callback, this.core.getPermissionHelper().nextNonce()));
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId, long time) {
        checkInitialized();
        // The start instant is taken now, on the caller's thread, so time spent waiting in the
        // worker's queue is not counted. endAdUnitExposure takes its end instant the same way.
        post(new CountIncrementTask(this.core.getNetworkClient(), adUnitId, Clock.elapsedRealtime()));
    }

    @Override
    public final void endAdUnitExposure(String adUnitId, long time) {
        checkInitialized();
        NetworkClient client = this.core.getNetworkClient();
        long elapsed = Clock.elapsedRealtime();
        post(() -> client.endExposure(adUnitId, elapsed));
    }

    @Override
    public final void onActivityStarted(ObjectWrapper activity, long time) {
        // A null listener means the event is dropped.
        ActivityLifecycleListener listener = lifecycle();
        if (listener != null) {
            listener.onActivityStarted((Activity) ObjectWrapper.unwrap(activity));
        }
    }

    @Override
    public final void onActivityStopped(ObjectWrapper activity, long time) {
        ActivityLifecycleListener listener = lifecycle();
        if (listener != null) {
            listener.onActivityStopped((Activity) ObjectWrapper.unwrap(activity));
        }
    }

    @Override
    public final void onActivityCreated(ObjectWrapper activity, Bundle savedState, long time) {
        ActivityLifecycleListener listener = lifecycle();
        if (listener != null) {
            listener.onActivityCreated((Activity) ObjectWrapper.unwrap(activity), savedState);
        }
    }

    @Override
    public final void onActivityDestroyed(ObjectWrapper activity, long time) {
        ActivityLifecycleListener listener = lifecycle();
        if (listener != null) {
            listener.onActivityDestroyed((Activity) ObjectWrapper.unwrap(activity));
        }
    }

    @Override
    public final void onActivityPaused(ObjectWrapper activity, long time) {
        ActivityLifecycleListener listener = lifecycle();
        if (listener != null) {
            listener.onActivityPaused((Activity) ObjectWrapper.unwrap(activity));
        }
    }

    @Override
    public final void onActivityResumed(ObjectWrapper activity, long time) {
        ActivityLifecycleListener listener = lifecycle();
        if (listener != null) {
            listener.onActivityResumed((Activity) ObjectWrapper.unwrap(activity));
        }
    }

    @Override
    public final void onActivitySaveInstanceState(ObjectWrapper activity, ResultCallback4 callback, long time) {
        ActivityLifecycleListener listener = lifecycle();
        // An empty bundle is sent even when there is no listener, so the caller always gets an
        // answer.
        Bundle bundle = new Bundle();
        if (listener != null) {
            listener.onActivitySaveInstanceState((Activity) ObjectWrapper.unwrap(activity), bundle);
        }
        try {
            // Answered directly on this thread rather than posted. A RemoteException from the
            // caller's side is only logged.
            callback.onResult(bundle);
        } catch (RemoteException e) {
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    @Override
    public final void performAction(Bundle action, ResultCallback4 callback, long time) {
        // this module knows no actions: the caller gets an empty answer
        checkInitialized();
        try {
            callback.onResult(null);
        } catch (RemoteException e) {
            this.core.getLogger().warn.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    @Override
    public final void logHealthData(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) {
        checkInitialized();
        // A null wrapper stays null instead of being unwrapped; the level and message reach the
        // core's logger unchanged.
        this.core.getLogger().log(level, message, first == null ? null : ObjectWrapper.unwrap(first),
                second == null ? null : ObjectWrapper.unwrap(second), third == null ? null : ObjectWrapper.unwrap(third));
    }

    @Override
    public final void setEventInterceptor(IEventService interceptor) {
        EventDispatcher2 events = events();
        OnEventListener listener = listenerFor(interceptor);
        // The wrapper is made on the caller's thread and handed to the dispatcher on the worker.
        post(() -> events.setEventInterceptor(listener));
    }

    @Override
    public final void registerOnMeasurementEventListener(IEventService listener) {
        EventDispatcher2 events = events();
        OnEventListener wrapped;
        // Locking makes the check and the put one step, so two registrations of one service share
        // one wrapper. The dispatcher's add happens outside the lock.
        synchronized (this.listeners) {
            wrapped = this.listeners.get(listener);
            if (wrapped == null) {
                wrapped = listenerFor(listener);
                this.listeners.put(listener, wrapped);
            }
        }
        events.listeners.add(wrapped);
    }

    @Override
    public final void unregisterOnMeasurementEventListener(IEventService listener) {
        EventDispatcher2 events = events();
        OnEventListener wrapped;
        synchronized (this.listeners) {
            // Removing under the lock returns the wrapper that was registered. For a service never
            // registered it returns null, and the dispatcher is left untouched.
            wrapped = this.listeners.remove(listener);
        }
        if (wrapped != null) {
            events.listeners.remove(wrapped);
        }
    }

    @Override
    public final void initForTests(HashMap config) {
        // The map is not applied; the call only checks initialization.
        checkInitialized();
    }

    @Override
    public final void getTestFlag(ResultCallback4 callback, int flag) {
        // no test flags are kept in this module
        checkInitialized();
        post(() -> this.core.getPermissionHelper().sendBundleResult(callback, null));
    }

    @Override
    public final void setDataCollectionEnabled(boolean enabled) {
        EventDispatcher2 events = events();
        post(() -> events.setMeasurementEnabled(Boolean.valueOf(enabled), false));
    }

    @Override
    public final void isDataCollectionEnabled(ResultCallback4 callback) {
        checkInitialized();
        // The flag is read inside the posted step, so it is the value held when the worker runs.
        post(() -> this.core.getPermissionHelper().sendBooleanResult(callback, this.core.isDataCollectionEnabled()));
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        checkInitialized();
        // Copies at call time so later changes to the caller's bundle don't reach the stored
        // defaults. A null bundle becomes an empty one.
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        post(() -> this.core.getSettingsManager().defaultEventParams.set(copy));
    }

    @Override
    public final void clearMeasurementEnabled(long time) {
        EventDispatcher2 events = events();
        post(() -> events.setMeasurementEnabled(null, true));
    }

    @Override
    public final void setConsent(Bundle consent, long time) {
        EventDispatcher2 events = events();
        // setConsent and setConsentThirdParty differ only in the value passed with the bundle, -20
        // or -30.
        post(() -> events.applyConsentFromBundle(consent, -20, time));
    }

    @Override
    public final void setConsentThirdParty(Bundle consent, long time) {
        EventDispatcher2 events = events();
        post(() -> events.applyConsentFromBundle(consent, -30, time));
    }

    @Override
    public final void getSessionId(ResultCallback4 callback) {
        checkInitialized();
        post(() -> {
            long sessionId = this.core.getSettingsManager().lastSessionIdSetting.get();
            // A stored session id of 0 counts as none, and the caller then gets a null bundle
            // instead of a long.
            if (sessionId != 0L) {
                this.core.getPermissionHelper().sendLongResult(callback, sessionId);
            } else {
                this.core.getPermissionHelper().sendBundleResult(callback, null);
            }
        });
    }
}
