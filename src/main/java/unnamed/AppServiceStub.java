/*
 * Receives binder transactions for the measurement service and sends each call number to the
 * matching abstract interface method, which a subclass implements. For every call it reads the
 * arguments from the data parcel in the order AppMeasurementServiceProxy wrote them and calls
 * ParcelHelper.checkNoData. It then runs the method and writes writeNoException into the reply,
 * followed by any result. Reading is strictly positional, so a change to one side's argument order
 * or types must be made on the other side as well.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

// Local side of IAppMeasurementService (the measurement service's binder): reads each call as
// AppMeasurementServiceProxy writes it (call numbers 1..15 in the interface's order), runs it and writes the reply.
public abstract class AppServiceStub extends DescriptorBinder implements IAppMeasurementService {
    public AppServiceStub() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1: {
                // readTyped is given the CREATOR of the type the proxy wrote in this slot: here
                // the ConditionalUserProperty comes first and the Request second.
                ConditionalUserProperty entry = ParcelHelper.readTyped(data, ConditionalUserProperty.CREATOR);
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                // checkNoData runs after the last argument is read and before the method is
                // called, in every case.
                ParcelHelper.checkNoData(data);
                setConditionalProperty(entry, app);
                reply.writeNoException();
                return true;
            }
            case 2: {
                EventData event = ParcelHelper.readTyped(data, EventData.CREATOR);
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                logEvent(event, app);
                reply.writeNoException();
                return true;
            }
            case 3: {
                // Three strings arrive in proxy order: package name, origin, name. Reading them in
                // another order would silently swap the values, since all three are plain strings.
                String packageName = data.readString();
                String origin = data.readString();
                String name = data.readString();
                ParcelHelper.checkNoData(data);
                List result = queryConditionalProperties(packageName, origin, name);
                reply.writeNoException();
                // writeTypedList writes the element count and then each element, which the proxy
                // reads back with createTypedArrayList; a null result is written so that the proxy
                // gets null.
                reply.writeTypedList(result);
                return true;
            }
            case 4: {
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                onAppStart(app);
                reply.writeNoException();
                return true;
            }
            case 5: {
                ParcelableConfig attribute = ParcelHelper.readTyped(data, ParcelableConfig.CREATOR);
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                setUserAttribute(attribute, app);
                reply.writeNoException();
                return true;
            }
            case 6: {
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                String result = getAppInstanceId(app);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 7: {
                // readLong must come first because the proxy wrote the time ahead of the three
                // strings.
                long time = data.readLong();
                String screenName = data.readString();
                String screenClass = data.readString();
                String packageName = data.readString();
                ParcelHelper.checkNoData(data);
                recordTimedEvent(time, screenName, screenClass, packageName);
                reply.writeNoException();
                return true;
            }
            case 8: {
                EventData event = ParcelHelper.readTyped(data, EventData.CREATOR);
                String packageName = data.readString();
                ParcelHelper.checkNoData(data);
                byte[] result = serializeEvent(event, packageName);
                reply.writeNoException();
                // writeByteArray of null writes a length of -1, which the proxy's createByteArray
                // turns back into null.
                reply.writeByteArray(result);
                return true;
            }
            case 9: {
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                initApp(app);
                reply.writeNoException();
                return true;
            }
            case 10: {
                String packageName = data.readString();
                String origin = data.readString();
                String name = data.readString();
                // The proxy sends the flag as 1 or 0, and any nonzero int counts as true.
                boolean includeInternal = data.readInt() != 0;
                ParcelHelper.checkNoData(data);
                List result = queryUserAttributes(packageName, origin, name, includeInternal);
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 11: {
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                deleteUserData(app);
                reply.writeNoException();
                return true;
            }
            case 12: {
                // The Bundle is read through the same readTyped helper as the other parcelables,
                // with Bundle.CREATOR, because the proxy wrote it with writeTyped like them.
                Bundle parameters = ParcelHelper.readTyped(data, Bundle.CREATOR);
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                setDefaultEventParameters(parameters, app);
                reply.writeNoException();
                return true;
            }
            case 13: {
                String origin = data.readString();
                String name = data.readString();
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                List result = queryConditionalPropertiesFor(origin, name, app);
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 14: {
                String origin = data.readString();
                String name = data.readString();
                // The flag sits between the strings and the Request, as the proxy's
                // getUserAttributes writes it.
                boolean includeInternal = data.readInt() != 0;
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                List result = getUserAttributes(origin, name, includeInternal, app);
                reply.writeNoException();
                reply.writeTypedList(result);
                return true;
            }
            case 15: {
                Request app = ParcelHelper.readTyped(data, Request.CREATOR);
                ParcelHelper.checkNoData(data);
                resetAnalyticsData(app);
                reply.writeNoException();
                return true;
            }
            // An unknown call number returns false, telling the binder framework the transaction
            // was not handled; nothing is read or written.
            default:
                return false;
        }
    }
}
