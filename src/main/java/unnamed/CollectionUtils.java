package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CollectionUtils {
    /** An unmodifiable copy of {@code map}. */
    public static Map toUnmodifiableMap(Map map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
