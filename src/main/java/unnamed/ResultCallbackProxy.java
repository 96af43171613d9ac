/*
 * Sends a measurement-service answer to the remote process: onResult writes the Bundle into a
 * fresh parcel and issues transaction 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

// Remote side of ResultCallback4: call 1 hands over the answer.
public final class ResultCallbackProxy extends BinderProxyBase implements ResultCallback4 {
    public ResultCallbackProxy(IBinder remote) {
        super(remote, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onResult(Bundle result) {
        Parcel data = obtainData();
        MeasurementServiceProxy.writeTyped(data, result);
        // The parcel transact returns is recycled at once; nothing is read from it.
        transact(1, data).recycle();
    }
}
