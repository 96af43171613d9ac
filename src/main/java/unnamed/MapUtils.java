package unnamed;

// Base of DefaultSettings; its subclasses read none of its members.
public class MapUtils {
}
