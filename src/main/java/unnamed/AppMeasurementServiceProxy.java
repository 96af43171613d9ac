/*
 * Turns each IAppMeasurementService method into one binder transaction. The arguments go into a
 * data parcel from obtainData in a fixed order, and the parcel is passed to transact with the
 * method's call number. Any result is read from the parcel transact returns before that parcel is
 * recycled. Methods that take only parcelables and return nothing share call, which writes them in
 * argument order; the rest write their strings, longs and booleans themselves. AppServiceStub
 * reads each call number back in exactly this order, so the two files must change together.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// Remote side of IAppMeasurementService (the measurement service in another process): call numbers 1..15 follow
// the interface's order; each call writes its arguments in order, parcels after a 0/1 presence flag.
public final class AppMeasurementServiceProxy extends BinderProxyBase implements IAppMeasurementService {
    public AppMeasurementServiceProxy(IBinder remote) {
        super(remote, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Calls that send only parcels, each after its presence flag, and read no answer
    public final void call(int code, Parcelable... parcels) {
        Parcel data = obtainData();
        for (Parcelable parcel : parcels) {
            // Parcels are written in the order given, so call(1, entry, app) puts entry before
            // app. That matches the stub's case 1, which reads a ConditionalUserProperty and then
            // a Request; swapping the arguments would make the stub read the wrong types.
            MeasurementServiceProxy.writeTyped(data, parcel);
        }
        // The reply is recycled unread because these calls return nothing.
        transact(code, data).recycle();
    }

    @Override
    public final void setConditionalProperty(ConditionalUserProperty entry, Request app) {
        call(1, entry, app);
    }

    @Override
    public final void logEvent(EventData event, Request app) {
        call(2, event, app);
    }

    @Override
    public final List queryConditionalProperties(String packageName, String origin, String name) {
        Parcel data = obtainData();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(name);
        Parcel reply = transact(3, data);
        // createTypedArrayList reads the count and elements that the stub's writeTypedList put
        // there, so a null list from the service arrives here as null rather than empty.
        List result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        // Recycling only after the list is built keeps the reply readable until the result has
        // been copied out.
        reply.recycle();
        return result;
    }

    @Override
    public final void onAppStart(Request app) {
        call(4, app);
    }

    @Override
    public final void setUserAttribute(ParcelableConfig attribute, Request app) {
        call(5, attribute, app);
    }

    @Override
    public final String getAppInstanceId(Request app) {
        Parcel data = obtainData();
        MeasurementServiceProxy.writeTyped(data, app);
        Parcel reply = transact(6, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void recordTimedEvent(long time, String screenName, String screenClass, String packageName) {
        Parcel data = obtainData();
        // The long goes ahead of the three strings because the stub's case 7 calls readLong before
        // any readString.
        data.writeLong(time);
        data.writeString(screenName);
        data.writeString(screenClass);
        data.writeString(packageName);
        transact(7, data).recycle();
    }

    @Override
    public final byte[] serializeEvent(EventData event, String packageName) {
        Parcel data = obtainData();
        MeasurementServiceProxy.writeTyped(data, event);
        data.writeString(packageName);
        Parcel reply = transact(8, data);
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    @Override
    public final void initApp(Request app) {
        call(9, app);
    }

    @Override
    public final List queryUserAttributes(String packageName, String origin, String name, boolean includeInternal) {
        Parcel data = obtainData();
        data.writeString(packageName);
        data.writeString(origin);
        data.writeString(name);
        // The flag goes as int 1 or 0, and the stub's case 10 turns it back with readInt() != 0,
        // so any nonzero value means true.
        data.writeInt(includeInternal ? 1 : 0);
        Parcel reply = transact(10, data);
        List result = reply.createTypedArrayList(ParcelableConfig.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void deleteUserData(Request app) {
        call(11, app);
    }

    @Override
    public final void setDefaultEventParameters(Bundle parameters, Request app) {
        call(12, parameters, app);
    }

    @Override
    public final List queryConditionalPropertiesFor(String origin, String name, Request app) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        // The Request comes after the two strings, which is the order in which the stub's case 13
        // reads them.
        MeasurementServiceProxy.writeTyped(data, app);
        Parcel reply = transact(13, data);
        List result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final List getUserAttributes(String origin, String name, boolean includeInternal, Request app) {
        Parcel data = obtainData();
        data.writeString(origin);
        data.writeString(name);
        // The order is origin, name, flag, then the Request, mirrored by the stub's case 14.
        data.writeInt(includeInternal ? 1 : 0);
        MeasurementServiceProxy.writeTyped(data, app);
        Parcel reply = transact(14, data);
        List result = reply.createTypedArrayList(ParcelableConfig.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void resetAnalyticsData(Request app) {
        call(15, app);
    }
}
