/*
 * Holds a tri-state value for each ConsentType (TRUE, FALSE, or null for unset) and parses,
 * combines and encodes those values. Instances come from a Bundle, a compact character string or
 * explicit values, and each combining method builds a new instance rather than changing the
 * receiver's map. encode and fromString share a layout: a prefix followed by one character per
 * key, in ConsentType.ORDERED order. equals and hashCode work on toIndex codes, so null, true and
 * false are all distinct.
 */
package unnamed;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Iterator;

public final class ConsentState {
    /**
     * Both keys map to null, which isEnabled treats as enabled; fromBundle returns this shared
     * instance for a null bundle.
     */
    public static final ConsentState UNSET = new ConsentState(null, null);
    /**
     * A key can also be missing from the map (fromString with a short input), and get reports that
     * as null, the same as an unset value.
     */
    public final EnumMap statuses = new EnumMap(ConsentType.class);

    /**
     * Only these two keys are put: the first argument goes to ANALYTICS_STORAGE and the second to
     * AD_STORAGE.
     */
    public ConsentState(Boolean bool, Boolean bool2) {
        statuses.put(ConsentType.ANALYTICS_STORAGE, bool);
        statuses.put(ConsentType.AD_STORAGE, bool2);
    }

    /**
     * Gives each tri-state its own int (null 0, true 1, false 2) so that equals and hashCode can
     * treat null as a separate value.
     */
    public static final int toIndex(Boolean bool) {
        if (bool == null) {
            return 0;
        }
        return bool ? 1 : 2;
    }

    /**
     * Returns TRUE or FALSE only when the text equals one of two fixed tokens; null and any other
     * text give null (unset).
     */
    public static Boolean parseBoolean(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return Boolean.TRUE;
        }
        if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return Boolean.FALSE;
        }
        return null;
    }

    public ConsentState(EnumMap enumMap) {
        statuses.putAll(enumMap);
    }

    /**
     * Reads each ConsentType's string from the bundle under that key's key field; a missing entry
     * becomes null through parseBoolean.
     */
    public static ConsentState fromBundle(Bundle bundle) {
        if (bundle == null) {
            return UNSET;
        }
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType attributeKey : ConsentType.values()) {
            enumMap.put(attributeKey, parseBoolean(bundle.getString(attributeKey.key)));
        }
        return new ConsentState(enumMap);
    }

    /**
     * Skips two leading characters, then reads one character per ORDERED key: '1' gives TRUE, '0'
     * gives FALSE, and '-' or anything else gives null. For example "xx10" sets the first key TRUE
     * and the second FALSE, while "xx1" sets only the first key and leaves the second missing. A
     * null string gives an empty map.
     */
    public static ConsentState fromString(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str != null) {
            int i = 0;
            while (true) {
                ConsentType[] attributeKeyArr = ConsentType.ORDERED;
                int length = attributeKeyArr.length;
                // Only the first two ORDERED entries are decoded, which matches the two characters
                // that encode writes.
                if (i >= 2) {
                    break;
                }
                ConsentType attributeKey = attributeKeyArr[i];
                int i2 = i + 2;
                Boolean bool = null;
                // A position past the end of the string leaves the key out of the map rather than
                // mapping it to null.
                if (i2 < str.length()) {
                    char charAt = str.charAt(i2);
                    if (charAt != '-') {
                        if (charAt == '0') {
                            bool = Boolean.FALSE;
                        } else if (charAt == '1') {
                            bool = Boolean.TRUE;
                        }
                    }
                    enumMap.put(attributeKey, bool);
                }
                i++;
            }
        }
        return new ConsentState(enumMap);
    }

    /**
     * Unset counts as enabled; only an explicit FALSE disables the key.
     */
    public final boolean isEnabled(ConsentType attributeKey) {
        Boolean bool = (Boolean) statuses.get(attributeKey);
        return bool == null || bool.booleanValue();
    }

    /**
     * Works key by key: when one side is null the other side's value is used, and when both are
     * set the result is TRUE only if both are TRUE. For example TRUE with FALSE gives FALSE, and
     * null with TRUE gives TRUE.
     */
    public final ConsentState merge(ConsentState consentState) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType attributeKey : ConsentType.values()) {
            Boolean bool = (Boolean) statuses.get(attributeKey);
            Boolean bool2 = (Boolean) consentState.statuses.get(attributeKey);
            if (bool == null) {
                bool = bool2;
            } else if (bool2 != null) {
                bool = Boolean.valueOf(bool.booleanValue() && bool2.booleanValue());
            }
            enumMap.put(attributeKey, bool);
        }
        return new ConsentState(enumMap);
    }

    /**
     * Keeps this state's values and fills only its null keys from the argument, so unlike merge a
     * set value is never changed. For example this FALSE with other TRUE stays FALSE, and this
     * null with other TRUE gives TRUE.
     */
    public final ConsentState fillFrom(ConsentState consentState) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType attributeKey : ConsentType.values()) {
            Boolean bool = (Boolean) statuses.get(attributeKey);
            if (bool == null) {
                bool = (Boolean) consentState.statuses.get(attributeKey);
            }
            enumMap.put(attributeKey, bool);
        }
        return new ConsentState(enumMap);
    }

    /**
     * Writes a fixed prefix, then '1', '0' or '-' for each of the first two ORDERED keys, in the
     * layout fromString reads back.
     */
    public final String encode() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConsentType[] attributeKeyArr = ConsentType.ORDERED;
        int length = attributeKeyArr.length;
        for (int i = 0; i < 2; i++) {
            ConsentType attributeKey = attributeKeyArr[i];
            Boolean bool = (Boolean) statuses.get(attributeKey);
            sb.append(bool == null ? '-' : bool.booleanValue() ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Returns true if any listed key is FALSE here but not FALSE in the other state, meaning a
     * denial that the other state lacks; an empty key list gives false.
     */
    public final boolean hasDenied(ConsentState consentState, ConsentType... attributeKeyArr) {
        for (ConsentType attributeKey : attributeKeyArr) {
            Boolean bool = (Boolean) statuses.get(attributeKey);
            Boolean bool2 = (Boolean) consentState.statuses.get(attributeKey);
            if (bool == Boolean.FALSE && bool2 != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConsentState)) {
            return false;
        }
        ConsentState consentState = (ConsentState) obj;
        for (ConsentType attributeKey : ConsentType.values()) {
            // Compares every ConsentType by its toIndex code, so a missing key and a null value
            // count as equal.
            if (toIndex((Boolean) statuses.get(attributeKey)) != toIndex((Boolean) consentState.statuses.get(attributeKey))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts at 17 and folds in each stored value's toIndex with multiplier 31, in key order.
        // For example values TRUE then FALSE give (17*31+1)*31+2 = 16370.
        int i = 17;
        Iterator it = statuses.values().iterator();
        while (it.hasNext()) {
            i = (i * 31) + toIndex((Boolean) it.next());
        }
        return i;
    }

    @Override
    public final String toString() {
        // Builds a prefix, then name-and-value pairs joined by fixed separators, using one of
        // three fixed words for null, false and true.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int i = 0;
        for (ConsentType attributeKey : ConsentType.values()) {
            if (i != 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(attributeKey.name());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Boolean bool = (Boolean) statuses.get(attributeKey);
            sb.append(bool == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : true != bool.booleanValue() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            i++;
        }
        return sb.toString();
    }
}
