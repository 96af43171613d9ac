/*
 * Edits a ConfigMessage through ProtoMessageBuilder. Getters read the current message directly,
 * and each setter calls copyOnWrite before changing it, then returns this for chaining.
 */
package unnamed;

// Builder of ConfigMessage.
public final class ConfigMessageBuilder extends ProtoMessageBuilder {
    /**
     * The argument is ignored; the builder always starts from the default instance.
     */
    public ConfigMessageBuilder(Object unused) {
        super(ConfigMessage.getDefaultInstance());
    }

    public final String getName() {
        return ((ConfigMessage) this.message).getName();
    }

    public final ConfigMessageBuilder setName(String name) {
        copyOnWrite();
        ConfigMessage.setName((ConfigMessage) this.message, name);
        return this;
    }

    public final int getItemsCount() {
        return ((ConfigMessage) this.message).getItemsCount();
    }

    public final FilterClause getItem(int index) {
        return ((ConfigMessage) this.message).getItem(index);
    }

    /**
     * Replaces the item at index in place; the list's size is unchanged.
     */
    public final ConfigMessageBuilder setItem(int index, FilterClause item) {
        copyOnWrite();
        ConfigMessage.setEntry((ConfigMessage) this.message, index, item);
        return this;
    }
}
