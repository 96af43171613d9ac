/*
 * Keys are equal and hash alike by id alone. Two options with one id but different defaults or
 * updaters therefore count as the same option in any hashed collection.
 */
package unnamed;

import java.security.MessageDigest;

// One named option of an OptionsKey: its id, its default value and how its value joins a cache key's digest.
public final class OptionKey<T> {
    /**
     * Writes nothing, so an option made by withDefault leaves a cache key's digest unchanged
     * whatever its value.
     */
    public static final KeyUpdater<Object> DEFAULT_UPDATER = new KeyUpdater<Object>() {
        @Override
        public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
        }
    };

    public final T defaultValue;
    public final KeyUpdater updater;
    public final String id;
    public volatile byte[] keyBytes;

    public OptionKey(String id, T defaultValue, KeyUpdater updater) {
        this.id = id;
        this.defaultValue = defaultValue;
        this.updater = updater;
    }

    public static <T> OptionKey<T> withDefault(String id, T defaultValue) {
        return new OptionKey<>(id, defaultValue, DEFAULT_UPDATER);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof OptionKey) {
            return this.id.equals(((OptionKey) object).id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    public interface KeyUpdater<T> {
        void update(byte[] bytes, T value, MessageDigest messageDigest);
    }
}
