/*
 * Cache key made of an ArrayMap from OptionKey to value. Equality and hash code delegate to the
 * map, so two keys with the same option entries are equal. updateDigest feeds each option's key
 * bytes and value into a MessageDigest, through that option's updater, in map order.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.security.MessageDigest;

public final class OptionsKey implements CacheKey3 {
    public final ArrayMap entries;

    @Override
    public final void updateDigest(MessageDigest digest) {
        int i = 0;
        while (i < entries.size()) {
            OptionKey key = (OptionKey) entries.keyAt(i);
            Object value = entries.valueAt(i);
            // The key's id is encoded with CHARSET on first use and the bytes are cached on the
            // key for later digests.
            key.updater.update(key.keyBytes == null ? (key.keyBytes = key.id.getBytes(CacheKey3.CHARSET)) : key.keyBytes, value, digest);
            ++i;
        }
    }

    public final <T> T get(OptionKey<T> option) {
        // The containsKey check lets an explicitly stored null come back as null, while an option
        // that is absent returns its default value.
        return entries.containsKey(option) ? ((T) entries.getOrDefault(option, null)) : option.defaultValue;
    }

    public final void putAll(OptionsKey options) {
        // Entries from the other key overwrite this key's values for the same options.
        entries.putAll((androidx.collection.SimpleArrayMap) options.entries);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof OptionsKey) {
            return entries.equals(((OptionsKey) object).entries);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final String toString() {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + this.entries + "}";
    }

    public OptionsKey() {
        this.entries = new ArrayMap<>();
    }
}
