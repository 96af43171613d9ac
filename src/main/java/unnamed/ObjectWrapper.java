package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

// Play services' object wrapper: a local binder that carries one object; unwrap hands it back.
public class ObjectWrapper<T> extends Binder implements IInterface {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(ObjectWrapper<?> wrapper) {
        return wrapper.wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
