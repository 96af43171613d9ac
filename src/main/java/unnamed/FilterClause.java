/*
 * Immutable protobuf-lite message for one filter clause. The presence of each field is a bit in
 * bitField0 (1 value, 2 name, 4 picker, 8 range). Getters of absent message fields return the
 * default instance rather than null. Its builder writes the name through the static setName.
 */
package unnamed;

import java.util.Objects;

// The filter of an audience on one named value: whether its outcome is negated (value), the name, a string
// filter (picker) and a number filter (range).
public final class FilterClause extends GeneratedMessage implements MessageInterface {
    private static final FilterClause DEFAULT_INSTANCE;
    private int bitField0;
    private boolean value;
    private String name = "";
    private PickerSettingsProto picker;
    private ConfigMessage4 range;

    static {
        // The default instance is registered, and thereby frozen, when the class loads, so
        // defaultInstanceOf can find it.
        FilterClause instance = new FilterClause();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(FilterClause.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Shifted by one: method 1 answers the memoized initialized state 1 (always initialized),
        // while method 2 and unknown numbers answer null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new FilterClause();
            case 4:
                return new FilterClauseBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static FilterClause getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasValue() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean getValue() {
        return this.value;
    }

    public static void setName(FilterClause message, String name) {
        // A null name throws here, before the presence bit is set, so a failed call leaves the
        // message unchanged.
        Objects.requireNonNull(name);
        message.bitField0 |= 2;
        message.name = name;
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasPicker() {
        return (this.bitField0 & 4) != 0;
    }

    public final PickerSettingsProto getPicker() {
        return this.picker == null ? PickerSettingsProto.getDefaultInstance() : this.picker;
    }

    public final boolean hasRange() {
        return (this.bitField0 & 8) != 0;
    }

    public final ConfigMessage4 getRange() {
        return this.range == null ? ConfigMessage4.getDefaultInstance() : this.range;
    }
}
