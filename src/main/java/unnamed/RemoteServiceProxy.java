/*
 * Client-side binder proxy that reads a token, a supported flag and a ready flag from a remote
 * service, using transaction codes 1, 2 and 6.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BinderProxyBase implements IConfigProvider {
  public RemoteServiceProxy(IBinder iBinder) {
    super(iBinder, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public final String getToken() {
    Parcel parcel = transact(1, obtainData());

    String readString = parcel.readString();
    parcel.recycle();
    return readString;
  }

  @Override
  public final boolean isSupported() {
    Parcel data = obtainData();
    int i = ParcelHelper.MARKER;
    data.writeInt(1);
    Parcel reply = transact(2, data);
    // Any nonzero int reads as true. The reply is recycled right after, so everything must be read
    // from it first.
    boolean z = reply.readInt() != 0;
    reply.recycle();
    return z;
  }

  @Override
  public final boolean isReady() {
    Parcel reply = transact(6, obtainData());
    int i = ParcelHelper.MARKER;
    boolean z = reply.readInt() != 0;
    reply.recycle();
    return z;
  }
}
