package unnamed;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's Firebase app: its context, its name and the components registered for it by class.
 * {@link #initialize} makes the default one once; {@link #getDefault} returns it.
 */
public final class AppContext {
    public static final String DEFAULT_NAME = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final Object LOCK = new Object();
    public static AppContext defaultInstance;

    public final Context context;
    public final String name;
    public final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public AppContext(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /** Makes the default app for the given context, unless there is one already; returns it. */
    public static AppContext initialize(Context context) {
        synchronized (LOCK) {
            if (defaultInstance == null) {
                defaultInstance = new AppContext(context.getApplicationContext(), DEFAULT_NAME);
            }
            return defaultInstance;
        }
    }

    /** Returns the default app; throws when {@link #initialize} has not run. */
    public static AppContext getDefault() {
        synchronized (LOCK) {
            if (defaultInstance == null) {
                throw new IllegalStateException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultInstance;
        }
    }

    /** Returns the component registered for {@code type}, or null. */
    public final <T> T get(Class<T> type) {
        return type.cast(this.components.get(type));
    }

    /** The key under which this app's data is kept: its name, URL-safe Base64. */
    public final String getKey() {
        return Base64.encodeToString(this.name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
