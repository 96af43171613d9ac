package unnamed;

import java.util.Locale;

// The kinds of consent the measurement code keeps; key is the name a consent Bundle uses for each.
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE;

    // The order of the kinds in an encoded consent string.
    public static final ConsentType[] ORDERED = {AD_STORAGE, ANALYTICS_STORAGE};

    public final String key = name().toLowerCase(Locale.ROOT);
}
