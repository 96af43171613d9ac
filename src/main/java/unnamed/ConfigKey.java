/*
 * Declares a coroutine context element type with an integer constant, plus a Creator singleton
 * that serves as the key for looking it up in a context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ConfigKey extends CoroutineContext.Element {
    public static final int DEFAULT = initDefault();

    static int initDefault() {
        return 0;
    }

    public static final class Creator implements CoroutineContext.Key<ConfigKey> {
        public static final ConfigKey.Creator CREATOR = new ConfigKey.Creator();
    }
}
