package unnamed;

import java.util.LinkedHashMap;

// Extra values handed to a factory when it creates something, by key
public abstract class BaseExtras {
    public final LinkedHashMap<Object, Object> extras = new LinkedHashMap<>();

    public static final Holder holder = new Holder();

    public static final class Holder {
        // The extras used when none are given: empty
        public final BaseExtras defaults = new BaseExtras() {
        };
    }
}
