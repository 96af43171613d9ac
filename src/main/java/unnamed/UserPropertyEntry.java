/*
 * Stores one audience filter on a user property as a generated message: filter id, property name,
 * nested filter clause and three flags. The static block makes one default instance and registers
 * it, and dynamicMethod hands the base class that instance, new entries, builders or the message
 * info by a numeric selector. Bit 1 of bitField0 marks the filter id as set and bit 2 the
 * session-scoped flag; the other fields have no presence bit.
 */
package unnamed;

import java.util.Objects;

// A user property filter of an audience: its id, the property name, the filter its value must pass, and whether it
// is dynamic, part of a sequence, or scoped to the session.
public final class UserPropertyEntry extends GeneratedMessage implements MessageInterface {
    private static final UserPropertyEntry DEFAULT_INSTANCE;
    private int bitField0;
    private int filterId;
    private String name = "";
    private FilterClause filter;
    private boolean dynamic;
    private boolean sequence;
    private boolean sessionScoped;

    static {
        UserPropertyEntry instance = new UserPropertyEntry();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(UserPropertyEntry.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The selector is shifted down by one, so method 1 gives the byte 1, 3 the message info, 4
        // a new entry, 5 a builder and 6 the default instance; 2 and any other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            case 3:
                return new UserPropertyEntry();
            case 4:
                return new UserPropertyBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static UserPropertyBuilder newBuilder() {
        return (UserPropertyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UserPropertyEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getFilterId() {
        return this.filterId;
    }

    public final boolean hasFilterId() {
        return (this.bitField0 & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public static void setName(UserPropertyEntry message, String value) {
        Objects.requireNonNull(value);
        message.name = value;
    }

    public final FilterClause getFilter() {
        // Never returns null: an unset filter reads as the clause's default instance.
        return this.filter == null ? FilterClause.getDefaultInstance() : this.filter;
    }

    public final boolean isDynamic() {
        return this.dynamic;
    }

    public final boolean isSequence() {
        return this.sequence;
    }

    public final boolean isSessionScoped() {
        return this.sessionScoped;
    }

    public final boolean hasSessionScoped() {
        return (this.bitField0 & 2) != 0;
    }

}
