/*
 * Each setter calls copyOnWrite first, then hands the held ConfigEntry to one of its static
 * mutators, and returns this for chaining. Getters read the held message directly. getTimestamp,
 * getParam, getParamsList, getParamCount and removeParam only forward to the start time and item
 * members.
 */
package unnamed;

import java.util.List;

// Builder of ConfigEntry (an event as a bundle carries it).
public final class EventBatch extends ProtoMessageBuilder {
    public EventBatch(Object unused) {
        // The builder starts from ConfigEntry's default instance, whatever argument is passed.
        super(ConfigEntry.getDefaultInstance());
    }

    public final List getItemList() {
        return ((ConfigEntry) this.message).getItemList();
    }

    public final EventBatch addItem(EventParamBuilder param) {
        copyOnWrite();
        // The item stored is the result of building the param builder, cast to MetricRecord.
        ConfigEntry.addItem((ConfigEntry) this.message, (MetricRecord) param.build());
        return this;
    }

    public final EventBatch setName(String name) {
        copyOnWrite();
        ConfigEntry.setName((ConfigEntry) this.message, name);
        return this;
    }

    public final EventBatch setStartMillis(long timestamp) {
        copyOnWrite();
        ConfigEntry.setStartMillis((ConfigEntry) this.message, timestamp);
        return this;
    }

    /**
     * Calling clearItems and then addAllItems replaces the whole item list.
     */
    public final EventBatch clearItems() {
        copyOnWrite();
        ConfigEntry.clearItems((ConfigEntry) this.message);
        return this;
    }

    public final EventBatch addAllItems(Iterable params) {
        copyOnWrite();
        ConfigEntry.addAllItems((ConfigEntry) this.message, params);
        return this;
    }
    public final String getName() {
        return ((ConfigEntry) this.message).getName();
    }

    public final int getItemCount() {
        return ((ConfigEntry) this.message).getItemCount();
    }

    public final MetricRecord getItem(int index) {
        return ((ConfigEntry) this.message).getItem(index);
    }

    /**
     * The index refers to the item list as it stands now, so indexes after a removeItem move down
     * by one.
     */
    public final EventBatch setItem(int index, MetricRecord param) {
        copyOnWrite();
        ConfigEntry.setItem((ConfigEntry) this.message, index, param);
        return this;
    }

    public final EventBatch removeItem(int index) {
        copyOnWrite();
        ConfigEntry.removeItem((ConfigEntry) this.message, index);
        return this;
    }

    public final long getStartMillis() {
        return ((ConfigEntry) this.message).getStartMillis();
    }

    /**
     * The end time is set separately from the start time; this builder does not check that it
     * comes after the start.
     */
    public final long getEndMillis() {
        return ((ConfigEntry) this.message).getEndMillis();
    }

    public final EventBatch setEndMillis(long timestamp) {
        copyOnWrite();
        ConfigEntry.setEndMillis((ConfigEntry) this.message, timestamp);
        return this;
    }

    // the name some callers give getStartMillis
    public final long getTimestamp() {
        return getStartMillis();
    }

    // the name some callers give getItem
    public final MetricRecord getParam(int index) {
        return getItem(index);
    }

    // the names some callers give the item list's members
    public final List getParamsList() {
        return getItemList();
    }

    public final int getParamCount() {
        return getItemCount();
    }

    public final EventBatch removeParam(int index) {
        return removeItem(index);
    }
}
