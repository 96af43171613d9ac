package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// What the analytics connector (EventLogger) lets through to the measurement front door: origins the
// measurement keeps for itself, event and user-property names it reserves, name patterns and parameters
// it refuses. The names are hidden strings, like the rest of the code's.
public final class EventFilter {
    public static final Set<String> reservedOrigins = new HashSet<>(Arrays.asList(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})));
    public static final Set<String> internalNames = new HashSet<>(Arrays.asList(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})));
    public static final List<String> paramNames = Arrays.asList(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final List<String> exactNames = Arrays.asList(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    public static final List<String> patterns = Arrays.asList(
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    // An origin other than the measurement's own
    public static boolean isValidOrigin(String origin) {
        return !reservedOrigins.contains(origin);
    }
}
