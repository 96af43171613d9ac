package unnamed;

import android.os.Binder;
import android.os.IBinder;

// Local binder side of certificate data (ByteKeyLike).
public abstract class BaseByteKey extends Binder implements ByteKeyLike {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
