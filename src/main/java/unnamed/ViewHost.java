/*
 * Abstract base for several host kinds that share one ViewProvider type. Lookups go through
 * getInstance and getAll, which delegate to findProvider and findSetProvider. Every other
 * overridable member throws UnsupportedOperationException unless a subclass of the matching kind
 * overrides it. Static helpers check whether a class can be instantiated, wrap adapts a
 * LifecycleOwner, and ConnectCallback routes a connection result to the callbacks stored in the
 * client fields.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public abstract class ViewHost implements ViewProvider {
    public static ViewFactory factory;

    /**
     * Throws AssertionError rather than an exception when the class is an interface or abstract,
     * with the reason from describeIllegalClass included in the message.
     */
    public static void checkInstantiable(Class cls) {
        String error = describeIllegalClass(cls);
        if (error != null) {
            StringBuilder builder = new StringBuilder();
            throw new AssertionError(DecodedAppender.decode(new byte[]{}, new byte[]{}, builder, error));
        }
    }

    public static String describeIllegalClass(Class cls) {
        int flags = cls.getModifiers();
        // The interface test must come first, because reflection also marks interfaces abstract,
        // and checking abstract first would give interfaces the abstract message.
        if (Modifier.isInterface(flags)) {
            return new StringBuilder()
                    .append(EncodedText.decode(new byte[]{}, new byte[]{}))
                    .append(cls.getName())
                    .toString();
        }
        // Returns null for a concrete class, which is the signal that it may be instantiated.
        return Modifier.isAbstract(flags)
                ? new StringBuilder()
                .append(EncodedText.decode(new byte[]{}, new byte[]{}))
                .append(cls.getName())
                .toString() : null;
    }

    public static ViewHost wrap(LifecycleOwner owner) {
        // Binds the host to the Lifecycle object the owner returns at wrap time.
        return new LifecycleViewHost(owner, owner.getLifecycle());
    }

    @Override
    public Object getInstance(Class clazz) {
        ValueProvider provider = findProvider(clazz);
        // A missing provider gives null rather than an error.
        if (provider == null) {
            return null;
        } else {
            return provider.get();
        }
    }

    @Override
    public Set getAll(Class clazz) {
        // Unlike getInstance there is no null check here, so findSetProvider must return a
        // provider for every class it is asked about.
        return (Set) findSetProvider(clazz).get();
    }

    // Merged kinds: each subclass overrides the members of its own kind; the rest are not its own.
    public ValueProvider findProvider(Class clazz) {
        throw new UnsupportedOperationException();
    }

    public ValueProvider findSetProvider(Class clazz) {
        throw new UnsupportedOperationException();
    }

    public Object newInstance(Class clazz) throws IllegalAccessException,
            InvocationTargetException {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public void dump(String type, PrintWriter writer) {
        throw new UnsupportedOperationException();
    }

    public Path createPath(float x, float y, float x1, float y1) {
        throw new UnsupportedOperationException();
    }

    public View findViewById(int id) {
        throw new UnsupportedOperationException();
    }

    public void setDisplayState(int state) {
        throw new UnsupportedOperationException();
    }

    public void applyTypeface(Typeface typeface, boolean isAnySource) {
        throw new UnsupportedOperationException();
    }

    public boolean isAttached() {
        throw new UnsupportedOperationException();
    }

    // Play services API client kind (SignInServiceClient; ModelEventHandler's host): its attribution tag, the
    // listener its connection attempt reports to, and the callbacks it was built with.
    public String accountName;
    public ClientBase.ConnectionListener listener;
    public ClientSettings connectionCallbacks;
    public StatusCallback failedListener;

    public void connect(ClientBase.ConnectionListener listener) {
        throw new UnsupportedOperationException();
    }

    public void release() {
        throw new UnsupportedOperationException();
    }

    // Passes a connection attempt's result to the callbacks the client was built with.
    public final class ConnectCallback implements ClientBase.ConnectionListener {
        @Override
        public void onResult(ConnectionData result) {
            // Error code 0 means success and calls onConnected, so connectionCallbacks must be set
            // before a success arrives; any other code goes to failedListener and is dropped when
            // none is set.
            if (result.errorCode == 0) {
                connectionCallbacks.onConnected();
            } else if (failedListener != null) {
                failedListener.onConnectionFailed(result);
            }
        }
    }

}
