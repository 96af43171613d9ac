/*
 * Edits a ConfigMessage3 through chained calls. Each mutator calls copyOnWrite, passes
 * this.message and its argument to the matching static ConfigMessage3 helper, and returns the
 * builder, as in builder.clearItems().addAllItems(list).
 */
package unnamed;

// Builder of ConfigMessage3.
public final class EventSetBuilder extends ProtoMessageBuilder {
    /**
     * The argument is ignored; the builder always starts from ConfigMessage3's default instance.
     */
    public EventSetBuilder(Object unused) {
        super(ConfigMessage3.getDefaultInstance());
    }

    public final EventSetBuilder addAllLongValues(Iterable values) {
        // copyOnWrite runs before every helper call; keep that order in any mutator added here,
        // since each helper is given this.message itself.
        copyOnWrite();
        ConfigMessage3.addAllLongValues((ConfigMessage3) this.message, values);
        return this;
    }

    public final EventSetBuilder clearLongValues() {
        copyOnWrite();
        ConfigMessage3.clearLongValues((ConfigMessage3) this.message);
        return this;
    }

    public final EventSetBuilder addAllIntValues(Iterable values) {
        copyOnWrite();
        ConfigMessage3.addAllIntValues((ConfigMessage3) this.message, values);
        return this;
    }

    public final EventSetBuilder clearIntValues() {
        copyOnWrite();
        ConfigMessage3.clearIntValues((ConfigMessage3) this.message);
        return this;
    }

    public final EventSetBuilder addAllItems(Iterable items) {
        copyOnWrite();
        ConfigMessage3.addAllItems((ConfigMessage3) this.message, items);
        return this;
    }

    public final EventSetBuilder clearItems() {
        copyOnWrite();
        ConfigMessage3.clearItems((ConfigMessage3) this.message);
        return this;
    }

    /**
     * The index goes to ConfigMessage3.removeItem as given; this method checks no range.
     */
    public final EventSetBuilder removeItem(int index) {
        copyOnWrite();
        ConfigMessage3.removeItem((ConfigMessage3) this.message, index);
        return this;
    }

    public final EventSetBuilder addAllOptions(Iterable options) {
        copyOnWrite();
        ConfigMessage3.addAllOptions((ConfigMessage3) this.message, options);
        return this;
    }

    public final EventSetBuilder clearOptions() {
        copyOnWrite();
        ConfigMessage3.clearOptions((ConfigMessage3) this.message);
        return this;
    }

    public final EventSetBuilder removeOption(int index) {
        copyOnWrite();
        ConfigMessage3.removeOption((ConfigMessage3) this.message, index);
        return this;
    }
}
