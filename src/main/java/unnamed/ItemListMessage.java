/*
 * Message type holding a list of items that starts as the shared empty list. A static block
 * registers one default instance, and dynamicMethod hands out that instance, a new instance, a
 * builder or message info, chosen by request code.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends GeneratedMessage implements MessageInterface {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private ItemList items = EmptyList.EMPTY;

    static {
        GeneratedMessage.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Codes are shifted down by one: 1 returns the byte 1, 2 returns null, 3 message info with
        // an empty info string, 4 a new message, 5 a builder, 6 the default instance, and any
        // other code null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{});
            case 3:
                return new ItemListMessage();
            case 4:
                return new MergedMessageBuilder(2);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage getDefaultInstanceCopy() {
        // Returns the same shared instance as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final List getItemsList() {
        // Returns the field itself, so callers get the stored list object.
        return items;
    }
}
