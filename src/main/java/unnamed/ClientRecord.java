/*
 * Holds one upload bundle as a protobuf-lite message, with instance getters, static mutators that
 * change a given message in place, and a shared default instance that the runtime reaches through
 * dynamicMethod. Scalar fields and two strings record presence in bits of bitField0, which the has
 * methods test and the clear methods reset; the other strings have no bit and are just non-null
 * values. Repeated fields start as the shared immutable EmptyList and are copied to a mutable list
 * on the first write, so the shared empty list is never written to.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

// The bundle of one app in an upload batch: its events, user properties and audience results, with the app,
// device and upload data they came with (the fields ProtoConverter.formatBatch prints and AppCoordinator fills in).
public final class ClientRecord extends GeneratedMessage implements MessageInterface {
    /**
     * Created once in the static block and registered with GeneratedMessage. dynamicMethod returns
     * it for its default case, and the clear methods copy string defaults from it, so it must
     * never be passed to a static mutator.
     */
    private static final ClientRecord DEFAULT_INSTANCE;
    /**
     * Presence bits for the fields that have a has method: 1 for protocolVersion, 2 for
     * uploadTimestamp, 4 for startTimestamp, and so on up to 262144 for deliveryIndex. For
     * example, after setGmpVersion the 128 bit is on and hasGmpVersion returns true even if the
     * value is 0.
     */
    private int bitField0;
    private int protocolVersion;
    /**
     * Starts as the shared EmptyList.EMPTY. Every mutator of this list and of the other list
     * fields checks isMutable and swaps in GeneratedMessage.mutableCopy before writing.
     */
    private ItemList events = EmptyList.EMPTY;
    private ItemList userProperties = EmptyList.EMPTY;
    private long uploadTimestamp;
    private long startTimestamp;
    private long endTimestamp;
    private long previousStartTimestamp;
    private long previousEndTimestamp;
    /**
     * String fields start as the empty string and their setters reject null, so no code here can
     * make a getter return null.
     */
    private String platform = "";
    private String osVersion = "";
    private String deviceModel = "";
    private String userDefaultLanguage = "";
    private int timezoneOffset;
    private String appStore = "";
    private String appId = "";
    private String appVersion = "";
    private long gmpVersion;
    private long uploadingGmpVersion;
    private String resettableDeviceId = "";
    private boolean limitedAdTracking;
    private String appInstanceId = "";
    private long devCertHash;
    private String gmpAppId = "";
    private String firebaseInstanceId = "";
    private int appVersionMajor;
    private long configVersion;
    private int sequentialIndex;
    private String admobAppId = "";
    private ItemList audiences = EmptyList.EMPTY;
    private long dynamiteVersion;
    private String healthMonitor = "";
    private int retryCounter;
    private String consentSignals = "";
    private String sessionId = "";
    private int deliveryIndex;
    private String dsId = "";
    private ItemList redactedFields = EmptyList.EMPTY;
    /**
     * Holds Long values; addAllExperimentIds converts each element before storing it.
     */
    private ItemList experimentIds = EmptyList.EMPTY;
    /**
     * Written only by setHash, which sets no presence bit.
     */
    private long hash;

    static {
        // Runs when the class is first initialized, so DEFAULT_INSTANCE exists and is registered
        // before newBuilder or getDefaultInstance can read it.
        ClientRecord instance = new ClientRecord();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ClientRecord.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The switch is on the code minus one, so code 1 lands in case 0 and code 6 in case 5.
        switch (method - 1) {
            case 0:
                // Answers with byte 1 whatever the fields hold, so no field is checked for
                // initialization.
                return (byte) 1;
            case 2:
                // Describes the field layout to the runtime from the default instance, an encoded
                // info string and an empty object array.
                return new RawMessageInfo(DEFAULT_INSTANCE, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            case 3:
                // A fresh empty message, separate from DEFAULT_INSTANCE, so it can be mutated.
                return new ClientRecord();
            case 4:
                return new EventBatchBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            // Any other code, including 2 (case 1), gets null.
            default:
                return null;
        }
    }

    /**
     * Asks the default instance for a builder and casts it to EventBatchBuilder, the type that
     * dynamicMethod's case 4 creates; a builder of any other type would make this cast fail.
     */
    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ClientRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getProtocolVersion() {
        return this.protocolVersion;
    }

    public final boolean hasProtocolVersion() {
        // True once setProtocolVersion has run; there is no clear method for this field, so bit 1
        // then stays on.
        return (this.bitField0 & 1) != 0;
    }

    /**
     * Changes the given message in place and makes no copy, so the caller must own the message it
     * passes.
     */
    public static void setProtocolVersion(ClientRecord message, int value) {
        message.bitField0 |= 1;
        message.protocolVersion = value;
    }

    public final List<ConfigEntry> getEventsList() {
        // Returns the field itself, not a copy. While it is the shared empty list, a later add
        // replaces the field and leaves the returned list stale; once it is mutable, the caller
        // sees later edits.
        return (List<ConfigEntry>) this.events;
    }

    public final int getEventCount() {
        return this.events.size();
    }

    public final ConfigEntry getEvent(int index) {
        return (ConfigEntry) this.events.get(index);
    }

    public static void addEvent(ClientRecord message, ConfigEntry value) {
        // A null element is rejected before the list is copied or touched, so a failed add leaves
        // the message unchanged.
        Objects.requireNonNull(value);
        if (!message.events.isMutable()) {
            message.events = GeneratedMessage.mutableCopy(message.events);
        }
        message.events.add(value);
    }

    public static void addAllEvents(ClientRecord message, Iterable values) {
        if (!message.events.isMutable()) {
            message.events = GeneratedMessage.mutableCopy(message.events);
        }
        // Copies first for the same reason as addEvent, then hands the whole iterable to
        // AbstractMessageLite.addAllToList.
        AbstractMessageLite.addAllToList(values, message.events);
    }

    public static void setEvent(ClientRecord message, int index, ConfigEntry value) {
        Objects.requireNonNull(value);
        if (!message.events.isMutable()) {
            message.events = GeneratedMessage.mutableCopy(message.events);
        }
        // index must lie from 0 to getEventCount() minus 1; the value replaces the event at that
        // position.
        message.events.set(index, value);
    }

    public static void removeEvent(ClientRecord message, int index) {
        if (!message.events.isMutable()) {
            message.events = GeneratedMessage.mutableCopy(message.events);
        }
        // Even a removal copies the shared empty list first; on an empty list, any index then
        // fails inside remove.
        message.events.remove(index);
    }

    public static void clearEvents(ClientRecord message) {
        // Resets to the shared empty list instead of clearing in place, so a list returned earlier
        // by getEventsList keeps its elements.
        message.events = EmptyList.EMPTY;
    }

    public final List<SpanRecord> getUserPropertiesList() {
        return (List<SpanRecord>) this.userProperties;
    }

    public final int getUserPropertyCount() {
        return this.userProperties.size();
    }

    public final SpanRecord getUserProperty(int index) {
        return (SpanRecord) this.userProperties.get(index);
    }

    /**
     * Same null check and copy-on-write step as addEvent, applied to userProperties.
     */
    public static void addUserProperty(ClientRecord message, SpanRecord value) {
        Objects.requireNonNull(value);
        if (!message.userProperties.isMutable()) {
            message.userProperties = GeneratedMessage.mutableCopy(message.userProperties);
        }
        message.userProperties.add(value);
    }

    public static void setUserProperty(ClientRecord message, int index, SpanRecord value) {
        Objects.requireNonNull(value);
        if (!message.userProperties.isMutable()) {
            message.userProperties = GeneratedMessage.mutableCopy(message.userProperties);
        }
        message.userProperties.set(index, value);
    }

    public static void removeUserProperty(ClientRecord message, int index) {
        if (!message.userProperties.isMutable()) {
            message.userProperties = GeneratedMessage.mutableCopy(message.userProperties);
        }
        message.userProperties.remove(index);
    }

    public final long getUploadTimestamp() {
        return this.uploadTimestamp;
    }

    public final boolean hasUploadTimestamp() {
        return (this.bitField0 & 2) != 0;
    }

    public static void setUploadTimestamp(ClientRecord message, long value) {
        message.bitField0 |= 2;
        message.uploadTimestamp = value;
    }

    public static void clearUploadTimestamp(ClientRecord message) {
        // Resets both the bit and the value, so afterwards hasUploadTimestamp is false and
        // getUploadTimestamp returns 0.
        message.bitField0 &= ~2;
        message.uploadTimestamp = 0L;
    }

    public final long getStartTimestamp() {
        return this.startTimestamp;
    }

    public final boolean hasStartTimestamp() {
        return (this.bitField0 & 4) != 0;
    }

    /**
     * startTimestamp has no clear method, so nothing here turns bit 4 off again.
     */
    public static void setStartTimestamp(ClientRecord message, long value) {
        message.bitField0 |= 4;
        message.startTimestamp = value;
    }

    public final long getEndTimestamp() {
        return this.endTimestamp;
    }

    public final boolean hasEndTimestamp() {
        return (this.bitField0 & 8) != 0;
    }

    public static void setEndTimestamp(ClientRecord message, long value) {
        message.bitField0 |= 8;
        message.endTimestamp = value;
    }

    public final long getPreviousStartTimestamp() {
        return this.previousStartTimestamp;
    }

    public final boolean hasPreviousStartTimestamp() {
        return (this.bitField0 & 16) != 0;
    }

    public static void setPreviousStartTimestamp(ClientRecord message, long value) {
        message.bitField0 |= 16;
        message.previousStartTimestamp = value;
    }

    public static void clearPreviousStartTimestamp(ClientRecord message) {
        message.bitField0 &= ~16;
        message.previousStartTimestamp = 0L;
    }

    public final long getPreviousEndTimestamp() {
        return this.previousEndTimestamp;
    }

    public final boolean hasPreviousEndTimestamp() {
        return (this.bitField0 & 32) != 0;
    }

    public static void setPreviousEndTimestamp(ClientRecord message, long value) {
        message.bitField0 |= 32;
        message.previousEndTimestamp = value;
    }

    public static void clearPreviousEndTimestamp(ClientRecord message) {
        message.bitField0 &= ~32;
        message.previousEndTimestamp = 0L;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public static void setPlatform(ClientRecord message, String value) {
        // platform has no presence bit, so the setter only checks for null and stores the value;
        // the same holds for every string without a has method.
        Objects.requireNonNull(value);
        message.platform = value;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public static void setOsVersion(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.osVersion = value;
    }

    public static void clearOsVersion(ClientRecord message) {
        // Puts back the default instance's value, the empty string it was created with.
        message.osVersion = DEFAULT_INSTANCE.osVersion;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public static void setDeviceModel(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.deviceModel = value;
    }

    public static void clearDeviceModel(ClientRecord message) {
        message.deviceModel = DEFAULT_INSTANCE.deviceModel;
    }

    public final String getUserDefaultLanguage() {
        return this.userDefaultLanguage;
    }

    public static void setUserDefaultLanguage(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.userDefaultLanguage = value;
    }

    public final int getTimezoneOffset() {
        return this.timezoneOffset;
    }

    /**
     * Bit 64. An offset of 0 can be a real value, so this bit, not a comparison with 0, tells
     * whether one was set.
     */
    public final boolean hasTimezoneOffset() {
        return (this.bitField0 & 64) != 0;
    }

    public static void setTimezoneOffset(ClientRecord message, int value) {
        message.bitField0 |= 64;
        message.timezoneOffset = value;
    }

    public final String getAppStore() {
        return this.appStore;
    }

    public static void setAppStore(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.appStore = value;
    }

    public final String getAppId() {
        return this.appId;
    }

    public static void setAppId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.appId = value;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public static void setAppVersion(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.appVersion = value;
    }

    public final long getGmpVersion() {
        return this.gmpVersion;
    }

    public final boolean hasGmpVersion() {
        return (this.bitField0 & 128) != 0;
    }

    public static void setGmpVersion(ClientRecord message, long value) {
        message.bitField0 |= 128;
        message.gmpVersion = value;
    }

    public final long getUploadingGmpVersion() {
        return this.uploadingGmpVersion;
    }

    public final boolean hasUploadingGmpVersion() {
        return (this.bitField0 & 256) != 0;
    }

    public static void setUploadingGmpVersion(ClientRecord message, long value) {
        message.bitField0 |= 256;
        message.uploadingGmpVersion = value;
    }

    public final String getResettableDeviceId() {
        return this.resettableDeviceId;
    }

    public static void setResettableDeviceId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.resettableDeviceId = value;
    }

    public static void clearResettableDeviceId(ClientRecord message) {
        message.resettableDeviceId = DEFAULT_INSTANCE.resettableDeviceId;
    }

    public final boolean getLimitedAdTracking() {
        return this.limitedAdTracking;
    }

    public final boolean hasLimitedAdTracking() {
        return (this.bitField0 & 512) != 0;
    }

    public static void setLimitedAdTracking(ClientRecord message, boolean value) {
        message.bitField0 |= 512;
        message.limitedAdTracking = value;
    }

    /**
     * Turns bit 512 off and stores false, so getLimitedAdTracking alone cannot tell a cleared
     * value from one explicitly set to false.
     */
    public static void clearLimitedAdTracking(ClientRecord message) {
        message.bitField0 &= ~512;
        message.limitedAdTracking = false;
    }

    public final String getAppInstanceId() {
        return this.appInstanceId;
    }

    public static void setAppInstanceId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.appInstanceId = value;
    }

    public static void clearAppInstanceId(ClientRecord message) {
        message.appInstanceId = DEFAULT_INSTANCE.appInstanceId;
    }

    public final long getDevCertHash() {
        return this.devCertHash;
    }

    public final boolean hasDevCertHash() {
        return (this.bitField0 & 1024) != 0;
    }

    public static void setDevCertHash(ClientRecord message, long value) {
        message.bitField0 |= 1024;
        message.devCertHash = value;
    }

    public final String getGmpAppId() {
        return this.gmpAppId;
    }

    public static void setGmpAppId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.gmpAppId = value;
    }

    public final String getFirebaseInstanceId() {
        return this.firebaseInstanceId;
    }

    public static void setFirebaseInstanceId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.firebaseInstanceId = value;
    }

    public static void clearFirebaseInstanceId(ClientRecord message) {
        message.firebaseInstanceId = DEFAULT_INSTANCE.firebaseInstanceId;
    }

    public final int getAppVersionMajor() {
        return this.appVersionMajor;
    }

    public final boolean hasAppVersionMajor() {
        return (this.bitField0 & 2048) != 0;
    }

    public static void setAppVersionMajor(ClientRecord message, int value) {
        message.bitField0 |= 2048;
        message.appVersionMajor = value;
    }

    public final long getConfigVersion() {
        return this.configVersion;
    }

    public final boolean hasConfigVersion() {
        return (this.bitField0 & 4096) != 0;
    }

    public static void setConfigVersion(ClientRecord message, long value) {
        message.bitField0 |= 4096;
        message.configVersion = value;
    }

    public final int getSequentialIndex() {
        return this.sequentialIndex;
    }

    public final boolean hasSequentialIndex() {
        return (this.bitField0 & 8192) != 0;
    }

    public static void setSequentialIndex(ClientRecord message, int value) {
        message.bitField0 |= 8192;
        message.sequentialIndex = value;
    }

    public final String getAdmobAppId() {
        return this.admobAppId;
    }

    public static void setAdmobAppId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.admobAppId = value;
    }

    public final List<NestedRecord> getAudiencesList() {
        return (List<NestedRecord>) this.audiences;
    }

    // (also tells MessageSchema the element type of the list)
    public final NestedRecord getAudience(int index) {
        return (NestedRecord) this.audiences.get(index);
    }

    /**
     * In this class, audiences can be bulk-added or cleared but not edited one at a time; the copy
     * step is the same as for events.
     */
    public static void addAllAudiences(ClientRecord message, Iterable values) {
        if (!message.audiences.isMutable()) {
            message.audiences = GeneratedMessage.mutableCopy(message.audiences);
        }
        AbstractMessageLite.addAllToList(values, message.audiences);
    }

    public static void clearAudiences(ClientRecord message) {
        message.audiences = EmptyList.EMPTY;
    }

    public final long getDynamiteVersion() {
        return this.dynamiteVersion;
    }

    public final boolean hasDynamiteVersion() {
        return (this.bitField0 & 16384) != 0;
    }

    public static void setDynamiteVersion(ClientRecord message, long value) {
        message.bitField0 |= 16384;
        message.dynamiteVersion = value;
    }

    public final String getHealthMonitor() {
        return this.healthMonitor;
    }

    public static void setHealthMonitor(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.healthMonitor = value;
    }

    public static void clearHealthMonitor(ClientRecord message) {
        message.healthMonitor = DEFAULT_INSTANCE.healthMonitor;
    }

    public final int getRetryCounter() {
        return this.retryCounter;
    }

    public final boolean hasRetryCounter() {
        return (this.bitField0 & 32768) != 0;
    }

    public static void setRetryCounter(ClientRecord message, int value) {
        message.bitField0 |= 32768;
        message.retryCounter = value;
    }

    public final String getConsentSignals() {
        return this.consentSignals;
    }

    public final boolean hasConsentSignals() {
        return (this.bitField0 & 65536) != 0;
    }

    public static void setConsentSignals(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        // Unlike platform, consentSignals and sessionId set a presence bit (65536 here, 131072 for
        // sessionId) along with the value, so hasConsentSignals is true even for an empty string.
        message.bitField0 |= 65536;
        message.consentSignals = value;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final boolean hasSessionId() {
        return (this.bitField0 & 131072) != 0;
    }

    public static void setSessionId(ClientRecord message, String value) {
        Objects.requireNonNull(value);
        message.bitField0 |= 131072;
        message.sessionId = value;
    }

    public final int getDeliveryIndex() {
        return this.deliveryIndex;
    }

    public final boolean hasDeliveryIndex() {
        return (this.bitField0 & 262144) != 0;
    }

    public final String getDsId() {
        return this.dsId;
    }

    public static void clearDsId(ClientRecord message) {
        // Puts back the default instance's empty string; dsId has no presence bit to reset.
        message.dsId = DEFAULT_INSTANCE.dsId;
    }

    // (also tells MessageSchema the element type of the list)
    public final String getRedactedField(int index) {
        return (String) this.redactedFields.get(index);
    }

    public static void addAllRedactedFields(ClientRecord message, Iterable values) {
        if (!message.redactedFields.isMutable()) {
            message.redactedFields = GeneratedMessage.mutableCopy(message.redactedFields);
        }
        // redactedFields holds strings and is copied before the bulk add, as events is.
        AbstractMessageLite.addAllToList(values, message.redactedFields);
    }

    // The ids are kept as longs: a varint parses back as a long.
    public static void addAllExperimentIds(ClientRecord message, Iterable values) {
        if (!message.experimentIds.isMutable()) {
            message.experimentIds = GeneratedMessage.mutableCopy(message.experimentIds);
        }
        for (Object value : values) {
            // Each element must be a Number. An Integer 7 is stored as 7L and a Double 7.9 as 7L
            // by truncation; anything else throws part-way, leaving the earlier elements added.
            message.experimentIds.add(((Number) value).longValue());
        }
    }

    /**
     * A primitive needs no null check, and no presence bit is set.
     */
    public static void setHash(ClientRecord message, long value) {
        message.hash = value;
    }

}
