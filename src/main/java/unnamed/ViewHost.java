package unnamed;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public abstract class ViewHost implements ViewProvider {
    public static ViewFactory factory;

    public static void checkInstantiable(Class cls) {
        String error = describeIllegalClass(cls);
        if (error != null) {
            StringBuilder builder = new StringBuilder();
            throw new AssertionError(DecodedAppender.decode(new byte[]{}, new byte[]{}, builder, error));
        }
    }

    public static String describeIllegalClass(Class cls) {
        int flags = cls.getModifiers();
        if (Modifier.isInterface(flags)) {
            return new StringBuilder()
                    .append(EncodedText.decode(new byte[]{}, new byte[]{}))
                    .append(cls.getName())
                    .toString();
        }
        return Modifier.isAbstract(flags)
                ? new StringBuilder()
                .append(EncodedText.decode(new byte[]{}, new byte[]{}))
                .append(cls.getName())
                .toString() : null;
    }

    public static ViewHost wrap(LifecycleSource owner) {
        return new LifecycleViewHost(owner, ((LifecycleHolder) owner).getLifecycle());
    }

    @Override
    public Object getInstance(Class clazz) {
        ValueProvider provider = findProvider(clazz);
        if (provider == null) {
            return null;
        } else {
            return provider.get();
        }
    }

    @Override
    public Set getAll(Class clazz) {
        return (Set) findSetProvider(clazz).get();
    }

    public abstract Object newInstance(Class clazz) throws IllegalAccessException,
            InvocationTargetException;

    @Deprecated
    public abstract void dump(String type, PrintWriter writer);

    public abstract Path createPath(float x, float y, float x1, float y1);

    public abstract View findViewById(int id);

    public abstract void setDisplayState(int state);

    public abstract void applyTypeface(Typeface typeface, boolean isAnySource);

    public abstract boolean isAttached();

}
