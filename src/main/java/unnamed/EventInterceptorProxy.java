/*
 * Sends IEventService calls across a binder. logEvent writes source, name, params and time in that
 * order and sends transaction 1; getServiceVersion sends transaction 2 with no arguments and reads
 * one int from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

// Remote side of IEventService: call 1 hands an event on, call 2 asks the listener's version.
public final class EventInterceptorProxy extends BinderProxyBase implements IEventService {
    public EventInterceptorProxy(IBinder remote) {
        super(remote, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final int getServiceVersion() {
        Parcel reply = transact(2, obtainData());
        int version = reply.readInt();
        reply.recycle();
        return version;
    }

    @Override
    public final void logEvent(String source, String name, Bundle params, long time) {
        Parcel data = obtainData();
        data.writeString(source);
        data.writeString(name);
        MeasurementServiceProxy.writeTyped(data, params);
        data.writeLong(time);
        // The reply parcel is recycled at once, since nothing is read from it.
        transact(1, data).recycle();
    }
}
