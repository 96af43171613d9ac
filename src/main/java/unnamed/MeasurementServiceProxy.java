/*
 * Sends MeasurementService calls across a binder. Every method takes a fresh Parcel from
 * obtainData, writes its arguments, passes it to transact with a fixed code, and recycles the
 * Parcel that transact returns without reading it. No result ever comes back in the reply: calls
 * that want a value pass a ResultCallback4 or another interface that the remote side calls later.
 * Booleans go as ints 1 or 0, nullable Parcelables go through writeTyped, and ObjectWrapper
 * arguments travel as binders, so the receiving side must read each code's values in exactly this
 * order and type.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

// Remote side of MeasurementService: each call writes its arguments in the order MeasurementServiceStub reads them.
public final class MeasurementServiceProxy extends BinderProxyBase implements MeasurementService {
    /**
     * The remote binder and a decoded string are handed to BinderProxyBase, which supplies the
     * obtainData and transact used by every call below.
     */
    public MeasurementServiceProxy(IBinder remote) {
        super(remote, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // A typed value: an int flag (0 for null), then the value, as ParcelHelper.readTyped reads it
    public static void writeTyped(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            // Flags 0 asks for a plain write; the flag int written just before it lets the reader
            // tell a present value from null without reading further.
            value.writeToParcel(data, 0);
        }
    }

    @Override
    public final void initialize(ObjectWrapper context, InitializationParams params, long time) {
        // The order is binder, typed params, then time; a null params writes only the 0 flag, so
        // the reader must not build InitializationParams in that case.
        Parcel data = obtainData();
        data.writeStrongBinder(context);
        writeTyped(data, params);
        data.writeLong(time);
        transact(1, data).recycle();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params, boolean fromApp, boolean fromWrapper, long time) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        writeTyped(data, params);
        // The two booleans are separate ints, 1 or 0, with fromApp first; swapping them would
        // silently swap their meaning on the remote side.
        data.writeInt(fromApp ? 1 : 0);
        data.writeInt(fromWrapper ? 1 : 0);
        data.writeLong(time);
        transact(2, data).recycle();
    }

    @Override
    public final void logEventAndBundle(String origin, String name, Bundle params, ResultCallback4 callback, long time) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        writeTyped(data, params);
        // writeStrongInterface sends the callback's binder, so the remote side can call into it to
        // deliver the result, which this proxy never reads from the reply.
        data.writeStrongInterface(callback);
        data.writeLong(time);
        transact(3, data).recycle();
    }

    @Override
    public final void setUserProperty(String origin, String name, ObjectWrapper value, boolean fromApp, long time) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        // The value is an ObjectWrapper sent as a binder, so the remote side receives a binder
        // reference and not a parcelled copy of the value.
        data.writeStrongBinder(value);
        data.writeInt(fromApp ? 1 : 0);
        data.writeLong(time);
        transact(4, data).recycle();
    }

    @Override
    public final void getUserProperties(String origin, String name, boolean includeInternal, ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        // includeInternal is sent as int 1 or 0, after both strings and before the callback
        // binder.
        data.writeInt(includeInternal ? 1 : 0);
        data.writeStrongInterface(callback);
        transact(5, data).recycle();
    }

    @Override
    public final void getMaxUserProperties(String origin, ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeStrongInterface(callback);
        transact(6, data).recycle();
    }

    @Override
    public final void setUserId(String id, long time) {
        Parcel data = obtainData();
        data.writeString(id);
        data.writeLong(time);
        transact(7, data).recycle();
    }

    @Override
    public final void setConditionalUserProperty(Bundle property, long time) {
        Parcel data = obtainData();
        writeTyped(data, property);
        data.writeLong(time);
        transact(8, data).recycle();
    }

    @Override
    public final void clearConditionalUserProperty(String name, String origin, Bundle params) {
        Parcel data = obtainData();
        // Here name comes before origin, the reverse of getConditionalUserProperties and the other
        // calls, so both sides must keep this order for code 9.
        data.writeString(name);
        data.writeString(origin);
        writeTyped(data, params);
        transact(9, data).recycle();
    }

    @Override
    public final void getConditionalUserProperties(String origin, String name, ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        data.writeStrongInterface(callback);
        transact(10, data).recycle();
    }

    @Override
    public final void setMeasurementEnabled(boolean enabled, long time) {
        Parcel data = obtainData();
        data.writeInt(enabled ? 1 : 0);
        data.writeLong(time);
        transact(11, data).recycle();
    }

    @Override
    public final void resetAnalyticsData(long time) {
        Parcel data = obtainData();
        data.writeLong(time);
        transact(12, data).recycle();
    }

    @Override
    public final void setMinimumSessionDuration(long duration) {
        Parcel data = obtainData();
        data.writeLong(duration);
        transact(13, data).recycle();
    }

    @Override
    public final void setSessionTimeoutDuration(long duration) {
        Parcel data = obtainData();
        data.writeLong(duration);
        transact(14, data).recycle();
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper activity, String screenName, String screenClass, long time) {
        Parcel data = obtainData();
        // The activity binder leads, then the screen name and class as strings that Parcel also
        // accepts as null, then the time.
        data.writeStrongBinder(activity);
        data.writeString(screenName);
        data.writeString(screenClass);
        data.writeLong(time);
        transact(15, data).recycle();
    }

    @Override
    public final void getCurrentScreenName(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(16, data).recycle();
    }

    @Override
    public final void getCurrentScreenClass(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(17, data).recycle();
    }

    @Override
    public final void setInstanceIdProvider(InstanceIdProvider provider) {
        Parcel data = obtainData();
        data.writeStrongInterface(provider);
        transact(18, data).recycle();
    }

    @Override
    public final void getCachedAppInstanceId(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(19, data).recycle();
    }

    @Override
    public final void getAppInstanceId(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(20, data).recycle();
    }

    @Override
    public final void getGmpAppId(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(21, data).recycle();
    }

    @Override
    public final void generateEventId(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(22, data).recycle();
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId, long time) {
        Parcel data = obtainData();
        data.writeString(adUnitId);
        data.writeLong(time);
        transact(23, data).recycle();
    }

    @Override
    public final void endAdUnitExposure(String adUnitId, long time) {
        Parcel data = obtainData();
        data.writeString(adUnitId);
        data.writeLong(time);
        transact(24, data).recycle();
    }

    @Override
    public final void onActivityStarted(ObjectWrapper activity, long time) {
        // Started, stopped, destroyed, paused and resumed share activityCall because they send
        // only the activity and the time; created and save-instance-state carry an extra Bundle or
        // callback and are written inline.
        activityCall(25, activity, time);
    }

    @Override
    public final void onActivityStopped(ObjectWrapper activity, long time) {
        activityCall(26, activity, time);
    }

    @Override
    public final void onActivityCreated(ObjectWrapper activity, Bundle savedState, long time) {
        Parcel data = obtainData();
        data.writeStrongBinder(activity);
        // The saved state may be null; writeTyped then writes a lone 0 in its place before the
        // time.
        writeTyped(data, savedState);
        data.writeLong(time);
        transact(27, data).recycle();
    }

    @Override
    public final void onActivityDestroyed(ObjectWrapper activity, long time) {
        activityCall(28, activity, time);
    }

    @Override
    public final void onActivityPaused(ObjectWrapper activity, long time) {
        activityCall(29, activity, time);
    }

    @Override
    public final void onActivityResumed(ObjectWrapper activity, long time) {
        activityCall(30, activity, time);
    }

    @Override
    public final void onActivitySaveInstanceState(ObjectWrapper activity, ResultCallback4 callback, long time) {
        Parcel data = obtainData();
        data.writeStrongBinder(activity);
        // Unlike onActivityCreated, no Bundle is sent; a callback binder sits between the activity
        // and the time instead.
        data.writeStrongInterface(callback);
        data.writeLong(time);
        transact(31, data).recycle();
    }

    @Override
    public final void performAction(Bundle action, ResultCallback4 callback, long time) {
        Parcel data = obtainData();
        writeTyped(data, action);
        data.writeStrongInterface(callback);
        data.writeLong(time);
        transact(32, data).recycle();
    }

    @Override
    public final void logHealthData(int level, String message, ObjectWrapper first, ObjectWrapper second, ObjectWrapper third) {
        Parcel data = obtainData();
        // Level goes first as a plain int, followed by the message and three binders in fixed
        // order; writeStrongBinder accepts null for any of them.
        data.writeInt(level);
        data.writeString(message);
        data.writeStrongBinder(first);
        data.writeStrongBinder(second);
        data.writeStrongBinder(third);
        transact(33, data).recycle();
    }

    @Override
    public final void setEventInterceptor(IEventService interceptor) {
        Parcel data = obtainData();
        data.writeStrongInterface(interceptor);
        transact(34, data).recycle();
    }

    @Override
    public final void registerOnMeasurementEventListener(IEventService listener) {
        Parcel data = obtainData();
        data.writeStrongInterface(listener);
        transact(35, data).recycle();
    }

    @Override
    public final void unregisterOnMeasurementEventListener(IEventService listener) {
        Parcel data = obtainData();
        data.writeStrongInterface(listener);
        transact(36, data).recycle();
    }

    @Override
    public final void initForTests(HashMap config) {
        Parcel data = obtainData();
        // writeMap uses Parcel's generic value encoding, so every key and value must be a type
        // Parcel can write, or the call throws before transact.
        data.writeMap(config);
        transact(37, data).recycle();
    }

    @Override
    public final void getTestFlag(ResultCallback4 callback, int flag) {
        Parcel data = obtainData();
        // The callback precedes the flag int here, the opposite of the value-then-callback order
        // used by the other calls.
        data.writeStrongInterface(callback);
        data.writeInt(flag);
        transact(38, data).recycle();
    }

    @Override
    public final void setDataCollectionEnabled(boolean enabled) {
        Parcel data = obtainData();
        data.writeInt(enabled ? 1 : 0);
        transact(39, data).recycle();
    }

    @Override
    public final void isDataCollectionEnabled(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(40, data).recycle();
    }

    @Override
    public final void setDefaultEventParameters(Bundle params) {
        Parcel data = obtainData();
        writeTyped(data, params);
        // Code 42 follows 40 directly, and no method here sends 41, so the codes must stay aligned
        // with the receiving side's numbering rather than being renumbered.
        transact(42, data).recycle();
    }

    @Override
    public final void clearMeasurementEnabled(long time) {
        Parcel data = obtainData();
        data.writeLong(time);
        transact(43, data).recycle();
    }

    @Override
    public final void setConsent(Bundle consent, long time) {
        Parcel data = obtainData();
        // Consent goes as a nullable Bundle, then the time; setConsentThirdParty writes the
        // identical layout and differs only by code 45.
        writeTyped(data, consent);
        data.writeLong(time);
        transact(44, data).recycle();
    }

    @Override
    public final void setConsentThirdParty(Bundle consent, long time) {
        Parcel data = obtainData();
        writeTyped(data, consent);
        data.writeLong(time);
        transact(45, data).recycle();
    }

    @Override
    public final void getSessionId(ResultCallback4 callback) {
        Parcel data = obtainData();
        data.writeStrongInterface(callback);
        transact(46, data).recycle();
    }

    // The activity lifecycle calls that carry only the activity and the time
    private void activityCall(int code, ObjectWrapper activity, long time) {
        Parcel data = obtainData();
        data.writeStrongBinder(activity);
        data.writeLong(time);
        transact(code, data).recycle();
    }
}
