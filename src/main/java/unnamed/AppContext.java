package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
    public final ComponentGraph graph;

    public AppContext(Context context, String name) {
        this.context = context;
        this.name = name;
        List<ComponentRegistrar> registrars = Arrays.asList(new FirebaseCommonRegistrar(), new FirebaseMessagingRegistrar(), new FirebaseInstallationsRegistrar(), new TransportRegistrar());
        Map<Class<?>, Object> given = new HashMap<>();
        given.put(Context.class, context);
        given.put(AppContext.class, this);
        this.graph = new ComponentGraph(ComponentLoader.collect(registrars, RegistrarAdapter.ALT_FACTORY_0), given);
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

    /** Returns the component registered for {@code type}, else the one its registrars make, or null. */
    public final <T> T get(Class<T> type) {
        Object component = this.components.get(type);
        return component != null ? type.cast(component) : this.graph.get(type);
    }

    /** The key under which this app's data is kept: its name, URL-safe Base64. */
    public final String getKey() {
        return Base64.encodeToString(this.name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
