/*
 * Runs as a Callable on the worker and returns serialized bytes or null. It first checks the
 * database version, then loads the app's session record and stops when that record is missing or
 * disabled. It then fills one bundle from the record, the stored consent state and the stored user
 * attributes. The given event is converted through the payload parser, and the bundle is wrapped
 * as the only record of a batch. Nothing is written back to the database, and nothing is queued
 * for upload.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

// Serializes on the worker one event of an app as an upload batch of one bundle (the app's stored metadata,
// its user properties and the event with its params), without storing or uploading it; null when the app is
// unknown or its measurement is off.
public final class SerializeCallable implements Callable {
    public final AppServiceBinder binder;
    public final EventData event;
    public final String appId;

    public SerializeCallable(AppServiceBinder binder, EventData event, String appId) {
        this.binder = binder;
        this.event = event;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        AppCoordinator app = this.binder.app;
        // Must run before getDatabase so the record and attribute reads below see a database of
        // the expected version.
        app.checkDbVersion();
        RecordDao dao = app.getDatabase();
        SessionRecord record = dao.getSessionRecord(this.appId);
        // A missing record and a disabled record both log the app id (sanitized) and return null,
        // so callers must handle a null result.
        if (record == null || !record.isEnabled()) {
            app.getLogger().debug.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(this.appId));
            return null;
        }
        EventBatchBuilder bundle = ClientRecord.newBuilder();
        bundle.setProtocolVersion(1);
        bundle.setPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.setAppId(this.appId);
        if (!TextUtils.isEmpty(record.getContentType())) {
            bundle.setAppStore(record.getContentType());
        }
        if (!TextUtils.isEmpty(record.getEtag())) {
            bundle.setAppVersion(record.getEtag());
        }
        // The record's size is cast to int. Values above Integer.MAX_VALUE wrap around.
        bundle.setAppVersionMajor((int) record.getSize());
        bundle.setGmpVersion(record.getCount());
        bundle.setDevCertHash(record.getOffset());
        if (!TextUtils.isEmpty(record.getDescription())) {
            bundle.setGmpAppId(record.getDescription());
        }
        // The consent signals are always set. The app instance id is added only when analytics
        // storage is granted and the record has a non-empty name.
        ConsentState consent = app.getAttributeBundle(this.appId);
        bundle.setConsentSignals(consent.encode());
        if (consent.isEnabled(ConsentType.ANALYTICS_STORAGE) && !TextUtils.isEmpty(record.getName())) {
            bundle.setAppInstanceId(record.getName());
        }
        ProtoConverter converter = app.getPayloadParser();
        // Each stored attribute becomes one user property: its name as source, its timestamp as
        // start time, and its value converted by the payload parser.
        for (UserAttribute attribute : dao.loadUserAttributes(this.appId)) {
            EventItemBuilder property = SpanRecord.newBuilder();
            property.setSource(attribute.name);
            property.setStartTime(attribute.timestamp);
            converter.setSpanValue(property, attribute.value);
            bundle.addUserProperty((SpanRecord) property.build());
        }
        // The event's params bundle comes from the event itself. Its origin, name and timestamp
        // pass through unchanged.
        EventParams params = new EventParams(app.appContext2, this.event.origin, this.appId, this.event.name, this.event.timestamp, this.event.params.getBundle());
        EventBatch eventBuilder = (EventBatch) converter.buildEvent(params).toBuilder();
        // The name is set again on the builder after conversion, so the output carries params.name
        // whatever buildEvent produced.
        eventBuilder.setName(params.name);
        bundle.addEvent((ConfigEntry) eventBuilder.build());
        // The bundle holds one event, so its start and end timestamps are both that event's time.
        bundle.setStartTimestamp(params.timestamp);
        bundle.setEndTimestamp(params.timestamp);
        // Throws NullPointerException when the core has no clock. The upload time itself is read
        // from the system clock directly.
        Objects.requireNonNull(app.getClock());
        bundle.setUploadTimestamp(System.currentTimeMillis());
        BatchBuilder batch = RecordBatch.newBuilder();
        batch.addRecord((ClientRecord) bundle.build());
        return ((RecordBatch) batch.build()).toByteArray();
    }
}
