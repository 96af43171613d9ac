/*
 * Every method returns void. Any answer comes back through a ResultCallback4 passed in the call.
 * Contexts, activities and user-property values travel wrapped in ObjectWrapper. Many calls that
 * change state also take a long time argument.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.HashMap;

// The measurement front door's binder interface (what the dynamite module serves): MeasurementServiceStub is its
// local side, MeasurementServiceProxy its remote side. Call numbers follow MeasurementServiceStub.onTransact.
public interface MeasurementService extends IInterface {
    void initialize(ObjectWrapper context, InitializationParams params, long time);

    void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromWrapper, long time);

    /**
     * Like logEvent, but a reply is sent to the callback.
     */
    void logEventAndBundle(String origin, String name, Bundle params, ResultCallback4 callback, long time);

    void setUserProperty(String origin, String name, ObjectWrapper value, boolean fromApp, long time);

    /**
     * includeInternal chooses whether internal properties are included in what the callback
     * receives.
     */
    void getUserProperties(String origin, String name, boolean includeInternal, ResultCallback4 callback);

    void getMaxUserProperties(String origin, ResultCallback4 callback);

    void setUserId(String id, long time);

    void setConditionalUserProperty(Bundle property, long time);

    void clearConditionalUserProperty(String name, String origin, Bundle params);

    /**
     * The origin and name filter the properties, as in
     * MeasurementProxy.getConditionalUserProperties.
     */
    void getConditionalUserProperties(String origin, String name, ResultCallback4 callback);

    void setMeasurementEnabled(boolean enabled, long time);

    void resetAnalyticsData(long time);

    void setMinimumSessionDuration(long duration);

    void setSessionTimeoutDuration(long duration);

    void setCurrentScreen(ObjectWrapper activity, String screenName, String screenClass, long time);

    void getCurrentScreenName(ResultCallback4 callback);

    void getCurrentScreenClass(ResultCallback4 callback);

    void setInstanceIdProvider(InstanceIdProvider provider);

    void getCachedAppInstanceId(ResultCallback4 callback);

    void getAppInstanceId(ResultCallback4 callback);

    void getGmpAppId(ResultCallback4 callback);

    void generateEventId(ResultCallback4 callback);

    void beginAdUnitExposure(String adUnitId, long time);

    void endAdUnitExposure(String adUnitId, long time);

    void onActivityStarted(ObjectWrapper activity, long time);

    void onActivityStopped(ObjectWrapper activity, long time);

    void onActivityCreated(ObjectWrapper activity, Bundle savedState, long time);

    void onActivityDestroyed(ObjectWrapper activity, long time);

    void onActivityPaused(ObjectWrapper activity, long time);

    void onActivityResumed(ObjectWrapper activity, long time);

    /**
     * The callback receives what is saved for the activity.
     */
    void onActivitySaveInstanceState(ObjectWrapper activity, ResultCallback4 callback, long time);

    void performAction(Bundle action, ResultCallback4 callback, long time);

    /**
     * A level, a message and up to three wrapped values, like LogChannel's three-value messages.
     */
    void logHealthData(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third);

    void setEventInterceptor(IEventService interceptor);

    /**
     * Listeners are added and removed by the same IEventService reference.
     */
    void registerOnMeasurementEventListener(IEventService listener);

    void unregisterOnMeasurementEventListener(IEventService listener);

    void initForTests(HashMap config);

    /**
     * flag selects which test value is sent to the callback.
     */
    void getTestFlag(ResultCallback4 callback, int flag);

    void setDataCollectionEnabled(boolean enabled);

    void isDataCollectionEnabled(ResultCallback4 callback);

    void setDefaultEventParameters(Bundle params);

    void clearMeasurementEnabled(long time);

    void setConsent(Bundle consent, long time);

    void setConsentThirdParty(Bundle consent, long time);

    void getSessionId(ResultCallback4 callback);
}
