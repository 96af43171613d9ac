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

    public static final Helper helper = new Helper();

    // Reads a wrapper back from a binder: only a wrapper of this process carries its object.
    public static final class Helper {
        public final ObjectWrapper asInterface(IBinder binder) {
            return binder instanceof ObjectWrapper ? (ObjectWrapper) binder : null;
        }
    }

    public static Object unwrap(ObjectWrapper<?> wrapper) {
        return wrapper.wrapped;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
