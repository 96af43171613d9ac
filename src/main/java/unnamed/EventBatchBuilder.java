/*
 * Fluent builder of a ClientRecord: each mutator calls copyOnWrite, hands this.message to the
 * matching static ClientRecord mutator and returns this, so calls can be chained, while the few
 * getters read this.message directly. The record holds a list of ConfigEntry events, a list of
 * SpanRecord user properties, start, end and previous timestamps, device, app and version fields,
 * and id lists such as audiences and experiment ids. No method here checks its arguments; any
 * checks are left to ClientRecord.
 */
package unnamed;

// Builder of ClientRecord.
public final class EventBatchBuilder extends ProtoMessageBuilder {
    /**
     * The builder starts from ClientRecord.getDefaultInstance(); each mutator below calls
     * copyOnWrite before passing this.message on, so that step comes ahead of the first change as
     * well as every later one.
     */
    public EventBatchBuilder() {
        super(ClientRecord.getDefaultInstance());
    }

    /**
     * Keep copyOnWrite as the first statement of each mutator: the static call after it changes
     * whatever object this.message names at that moment, and every mutator in this builder uses
     * the same order.
     */
    public final EventBatchBuilder setProtocolVersion(int value) {
        copyOnWrite();
        ClientRecord.setProtocolVersion((ClientRecord) this.message, value);
        return this;
    }

    /**
     * Adds one ConfigEntry to the record's event list through ClientRecord.addEvent; getEventCount
     * and getEvent below read that same list back from this.message.
     */
    public final EventBatchBuilder addEvent(ConfigEntry value) {
        copyOnWrite();
        ClientRecord.addEvent((ClientRecord) this.message, value);
        return this;
    }

    /**
     * The Iterable is raw, so its element type isn't checked here; it goes to
     * ClientRecord.addAllEvents unchanged.
     */
    public final EventBatchBuilder addAllEvents(Iterable values) {
        copyOnWrite();
        ClientRecord.addAllEvents((ClientRecord) this.message, values);
        return this;
    }

    /**
     * Index-based: setEvent replaces the entry at a position and removeEvent deletes it. Use
     * getEventCount to pick the position; for 3 events the positions are 0 to 2.
     */
    public final EventBatchBuilder setEvent(int index, ConfigEntry value) {
        copyOnWrite();
        ClientRecord.setEvent((ClientRecord) this.message, index, value);
        return this;
    }

    public final EventBatchBuilder removeEvent(int index) {
        copyOnWrite();
        ClientRecord.removeEvent((ClientRecord) this.message, index);
        return this;
    }

    /**
     * Empties the whole event list in one call instead of one removeEvent per index; user
     * properties have no such clear here, only indexed removal.
     */
    public final EventBatchBuilder clearEvents() {
        copyOnWrite();
        ClientRecord.clearEvents((ClientRecord) this.message);
        return this;
    }

    /**
     * Reads this.message without copyOnWrite, so it sees every change made through this builder so
     * far; the same holds for every getter in this class.
     */
    public final int getEventCount() {
        return ((ClientRecord) this.message).getEventCount();
    }

    public final ConfigEntry getEvent(int index) {
        return ((ClientRecord) this.message).getEvent(index);
    }

    /**
     * User properties form a second list, of SpanRecord, with add, indexed set and remove, and
     * count and get readers that mirror the event list; there is no addAll for it.
     */
    public final EventBatchBuilder addUserProperty(SpanRecord value) {
        copyOnWrite();
        ClientRecord.addUserProperty((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setUserProperty(int index, SpanRecord value) {
        copyOnWrite();
        ClientRecord.setUserProperty((ClientRecord) this.message, index, value);
        return this;
    }

    public final EventBatchBuilder removeUserProperty(int index) {
        copyOnWrite();
        ClientRecord.removeUserProperty((ClientRecord) this.message, index);
        return this;
    }

    public final int getUserPropertyCount() {
        return ((ClientRecord) this.message).getUserPropertyCount();
    }

    public final SpanRecord getUserProperty(int index) {
        return ((ClientRecord) this.message).getUserProperty(index);
    }

    /**
     * Upload time has a set and a clear but no getter here; clearing goes through ClientRecord's
     * own clear method rather than writing 0.
     */
    public final EventBatchBuilder setUploadTimestamp(long value) {
        copyOnWrite();
        ClientRecord.setUploadTimestamp((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearUploadTimestamp() {
        copyOnWrite();
        ClientRecord.clearUploadTimestamp((ClientRecord) this.message);
        return this;
    }

    /**
     * Start and end timestamps are the only timestamps readable back through this builder; the
     * previous start and end below can be set and cleared but not read here.
     */
    public final EventBatchBuilder setStartTimestamp(long value) {
        copyOnWrite();
        ClientRecord.setStartTimestamp((ClientRecord) this.message, value);
        return this;
    }

    public final long getStartTimestamp() {
        return ((ClientRecord) this.message).getStartTimestamp();
    }

    public final EventBatchBuilder setEndTimestamp(long value) {
        copyOnWrite();
        ClientRecord.setEndTimestamp((ClientRecord) this.message, value);
        return this;
    }

    public final long getEndTimestamp() {
        return ((ClientRecord) this.message).getEndTimestamp();
    }

    public final EventBatchBuilder setPreviousStartTimestamp(long value) {
        copyOnWrite();
        ClientRecord.setPreviousStartTimestamp((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearPreviousStartTimestamp() {
        copyOnWrite();
        ClientRecord.clearPreviousStartTimestamp((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setPreviousEndTimestamp(long value) {
        copyOnWrite();
        ClientRecord.setPreviousEndTimestamp((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearPreviousEndTimestamp() {
        copyOnWrite();
        ClientRecord.clearPreviousEndTimestamp((ClientRecord) this.message);
        return this;
    }

    /**
     * String fields such as platform, language, app store and app version have only a setter here;
     * os version, device model and several id strings below also have a clear.
     */
    public final EventBatchBuilder setPlatform(String value) {
        copyOnWrite();
        ClientRecord.setPlatform((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setOsVersion(String value) {
        copyOnWrite();
        ClientRecord.setOsVersion((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearOsVersion() {
        copyOnWrite();
        ClientRecord.clearOsVersion((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setDeviceModel(String value) {
        copyOnWrite();
        ClientRecord.setDeviceModel((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearDeviceModel() {
        copyOnWrite();
        ClientRecord.clearDeviceModel((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setUserDefaultLanguage(String value) {
        copyOnWrite();
        ClientRecord.setUserDefaultLanguage((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setTimezoneOffset(int value) {
        copyOnWrite();
        ClientRecord.setTimezoneOffset((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setAppStore(String value) {
        copyOnWrite();
        ClientRecord.setAppStore((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setAppId(String value) {
        copyOnWrite();
        ClientRecord.setAppId((ClientRecord) this.message, value);
        return this;
    }

    public final String getAppId() {
        return ((ClientRecord) this.message).getAppId();
    }

    public final EventBatchBuilder setAppVersion(String value) {
        copyOnWrite();
        ClientRecord.setAppVersion((ClientRecord) this.message, value);
        return this;
    }

    /**
     * Two separate version longs; neither has a clear or a getter in this builder.
     */
    public final EventBatchBuilder setGmpVersion(long value) {
        copyOnWrite();
        ClientRecord.setGmpVersion((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setUploadingGmpVersion(long value) {
        copyOnWrite();
        ClientRecord.setUploadingGmpVersion((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setResettableDeviceId(String value) {
        copyOnWrite();
        ClientRecord.setResettableDeviceId((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearResettableDeviceId() {
        copyOnWrite();
        ClientRecord.clearResettableDeviceId((ClientRecord) this.message);
        return this;
    }

    /**
     * A boolean that can also be cleared: clearLimitedAdTracking calls ClientRecord's clear method
     * rather than setting false, so keep the two apart when changing callers.
     */
    public final EventBatchBuilder setLimitedAdTracking(boolean value) {
        copyOnWrite();
        ClientRecord.setLimitedAdTracking((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearLimitedAdTracking() {
        copyOnWrite();
        ClientRecord.clearLimitedAdTracking((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setAppInstanceId(String value) {
        copyOnWrite();
        ClientRecord.setAppInstanceId((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearAppInstanceId() {
        copyOnWrite();
        ClientRecord.clearAppInstanceId((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setDevCertHash(long value) {
        copyOnWrite();
        ClientRecord.setDevCertHash((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setGmpAppId(String value) {
        copyOnWrite();
        ClientRecord.setGmpAppId((ClientRecord) this.message, value);
        return this;
    }

    /**
     * Only the two app-id strings can be read back through this builder; every other string field
     * is write-only here.
     */
    public final String getGmpAppId() {
        return ((ClientRecord) this.message).getGmpAppId();
    }

    public final EventBatchBuilder setFirebaseInstanceId(String value) {
        copyOnWrite();
        ClientRecord.setFirebaseInstanceId((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearFirebaseInstanceId() {
        copyOnWrite();
        ClientRecord.clearFirebaseInstanceId((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setAppVersionMajor(int value) {
        copyOnWrite();
        ClientRecord.setAppVersionMajor((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setConfigVersion(long value) {
        copyOnWrite();
        ClientRecord.setConfigVersion((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setSequentialIndex(int value) {
        copyOnWrite();
        ClientRecord.setSequentialIndex((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setAdmobAppId(String value) {
        copyOnWrite();
        ClientRecord.setAdmobAppId((ClientRecord) this.message, value);
        return this;
    }

    /**
     * Audiences can only be added as a batch or cleared together; there is no single add, indexed
     * set or getter for them here.
     */
    public final EventBatchBuilder addAllAudiences(Iterable values) {
        copyOnWrite();
        ClientRecord.addAllAudiences((ClientRecord) this.message, values);
        return this;
    }

    public final EventBatchBuilder clearAudiences() {
        copyOnWrite();
        ClientRecord.clearAudiences((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setDynamiteVersion(long value) {
        copyOnWrite();
        ClientRecord.setDynamiteVersion((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setHealthMonitor(String value) {
        copyOnWrite();
        ClientRecord.setHealthMonitor((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder clearHealthMonitor() {
        copyOnWrite();
        ClientRecord.clearHealthMonitor((ClientRecord) this.message);
        return this;
    }

    public final EventBatchBuilder setRetryCounter(int value) {
        copyOnWrite();
        ClientRecord.setRetryCounter((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setConsentSignals(String value) {
        copyOnWrite();
        ClientRecord.setConsentSignals((ClientRecord) this.message, value);
        return this;
    }

    public final EventBatchBuilder setSessionId(String value) {
        copyOnWrite();
        ClientRecord.setSessionId((ClientRecord) this.message, value);
        return this;
    }

    /**
     * clearDsId has no matching setter in this builder.
     */
    public final EventBatchBuilder clearDsId() {
        copyOnWrite();
        ClientRecord.clearDsId((ClientRecord) this.message);
        return this;
    }

    /**
     * Redacted fields and experiment ids are append-only here: addAll with a raw Iterable, and no
     * clear or getter.
     */
    public final EventBatchBuilder addAllRedactedFields(Iterable values) {
        copyOnWrite();
        ClientRecord.addAllRedactedFields((ClientRecord) this.message, values);
        return this;
    }

    public final EventBatchBuilder addAllExperimentIds(Iterable values) {
        copyOnWrite();
        ClientRecord.addAllExperimentIds((ClientRecord) this.message, values);
        return this;
    }

    /**
     * The long is stored as given; this builder doesn't compute it from the other fields.
     */
    public final EventBatchBuilder setHash(long value) {
        copyOnWrite();
        ClientRecord.setHash((ClientRecord) this.message, value);
        return this;
    }

}
