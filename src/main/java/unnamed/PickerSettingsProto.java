/*
 * Message with a text, a mode, a list of items and a flag, plus presence bits in bitField0. A
 * static block builds and registers the default instance, which getDefaultInstance and getInstance
 * both return. dynamicMethod answers numbered requests for it, and its layout info carries an
 * empty object array.
 */
package unnamed;

import java.util.List;

public final class PickerSettingsProto extends GeneratedMessage implements MessageInterface {
    private int bitField0;
    private String text;
    private static final PickerSettingsProto DEFAULT_INSTANCE;
    private int mode;
    private ItemList items;
    private boolean flag;

    // Operation ids are 1-based.
    @Override
    public final Object dynamicMethod(int method) {
        // Uses the same 1-based mapping: id 1 returns 1, id 3 the layout info, id 4 a new message,
        // id 5 a builder and id 6 the default instance; id 2 and any other id give null.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = {};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        EncodedText.decode(new byte[]{}, new byte[]{}),
                        objects);
            case 3:
                return new PickerSettingsProto();
            case 4:
                return new PickerSettingsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }


    public static PickerSettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        PickerSettingsProto instance = new PickerSettingsProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(PickerSettingsProto.class, instance);
    }

    public PickerSettingsProto() {
        this.text = "";
        // A new message starts with the shared EmptyList.EMPTY, so getItemsCount is 0 until the
        // items are replaced.
        this.items = EmptyList.EMPTY;
    }

    public static PickerSettingsProto getInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The cast returns the stored list object itself, not a copy.
     */
    public final List getItems() {
        return (List) this.items;
    }


    public final boolean getFlag() {
        return this.flag;
    }

    /**
     * Each hasBit method tests one presence bit; while bitField0 is 0, as in a newly built
     * message, all three report false.
     */
    public final boolean hasBit4() {
        return (this.bitField0 & 4) != 0;
    }


    public final boolean hasBit2() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasBit1() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getMode() {
        // A normalized 0 is reported as 1: normalizeDpi returning 0 gives 1, and returning 3 gives
        // 3, so callers never see 0.
        int value = ArgChecks.normalizeDpi(this.mode);
        return value == 0 ? 1 : value;
    }


    public final int getItemsCount() {
        return this.items.size();
    }

    public final String getText() {
        return this.text;
    }


}
