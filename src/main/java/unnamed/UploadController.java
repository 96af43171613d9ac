package unnamed;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class UploadController implements AppLifecycleListener {
    public ArrayList pendingIds;
    public ArrayList failedIds;
    public Settings cachedSession;
    public String appId;
    public EventDatabase database;
    public EventLogger clientState;
    public Metrics adIdProvider;
    public NetworkMonitor auxiliaryStore;
    public UploadQueue cache;
    public boolean initialized = false;
    public final AppContext appContext2;
    public long lastEntry;
    public final PayloadParser converter;
    public final NetworkMonitor appInfoHolder;
    public final HostResolver logger;
    public final HashMap columnMap;
    public final HashMap pendingUploads;

    public final void deleteAppData(AppMetadata metadata) {
        if(this.pendingIds != null) {
            this.failedIds = new ArrayList();
            this.failedIds.addAll(this.pendingIds);
        }

        EventDatabase db = this.database;
        requireDao(db);
        String id = metadata.appId;
        Preconditions.checkNotNull(id);
        Preconditions.checkNotEmpty(id);
        db.checkThread();
        db.checkInitialized();
        try {
            SQLiteDatabase sqlite = db.getWritableDatabase();
            String[] args = new String[]{id};
            int deleted = sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args)
                    + sqlite.delete(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), args);
            if(deleted > 0) {
                db.appContext.getLogger().verbose().logPair(StringCipher.decrypt(new byte[]{}, new byte[]{}), id, deleted);
            }
        }
        catch(SQLiteException e) {
            db.appContext.getLogger().error().logPair(StringCipher.decrypt(new byte[]{}, new byte[]{}), LogMessages.obscure(id), e);
        }

        if(metadata.enabled) {
            this.processAppUpdate(metadata);
        }
    }

    public final void setCurrentValue(String id, Settings settings) {
        this.getScheduler().checkThread();
        if(this.appId != null && !this.appId.equals(id)) {
            if(settings == null) {
                return;
            }
        }

        this.appId = id;
        this.cachedSession = settings;
    }

    public final void upsertRecord(ConditionalUserProperty property, AppMetadata metadata) {
        Preconditions.checkNotNull(property);
        Preconditions.checkNotEmpty(property.appId);
        Preconditions.checkNotNull(property.origin);
        Preconditions.checkNotNull(property.property);
        Preconditions.checkNotEmpty(property.property.name);
        this.getScheduler().checkThread();
        this.checkInitialized();
        if(!UploadController.hasAnyIdentity(metadata)) {
            return;
        }

        if(!metadata.enabled) {
            this.ensureApp(metadata);
            return;
        }

        ConditionalUserProperty copy = new ConditionalUserProperty(property);
        copy.active = false;
        EventDatabase db = this.database;
        requireDao(db);
        db.beginTransaction();
        try {
            EventDatabase lookupDb = this.database;
            requireDao(lookupDb);
            String copyAppId = copy.appId;
            Preconditions.checkNotNull(copyAppId);
            ConditionalUserProperty existing = lookupDb.getConditionalProperty(copyAppId, copy.property.name);
            if(existing != null && !existing.origin.equals(copy.origin)) {
                this.getLogger().warn().logTriple(StringCipher.decrypt(new byte[]{}, new byte[]{}), this.appContext2.getFormatter().formatUserProperty(copy.property.name), copy.origin, existing.origin);
            }

            // 1 when the property becomes active right now and its triggered event has to be sent
            int newlyActive;
            if(existing != null && existing.active) {
                // an already active property keeps its stored state, only the value changes
                copy.origin = existing.origin;
                copy.timestamp = existing.timestamp;
                copy.timeout = existing.timeout;
                copy.triggerName = existing.triggerName;
                copy.triggeredEvent = existing.triggeredEvent;
                copy.active = true;
                ParcelableConfig current = copy.property;
                copy.property = new ParcelableConfig(current.name, existing.property.timestamp, current.getValue(), existing.property.origin);
                newlyActive = 0;
            }
            else if(TextUtils.isEmpty(copy.triggerName)) {
                // without a trigger the property is active at once
                ParcelableConfig current = copy.property;
                copy.property = new ParcelableConfig(current.name, copy.timestamp, current.getValue(), copy.property.origin);
                copy.active = true;
                newlyActive = 1;
            }
            else {
                newlyActive = 0;
            }

            if(copy.active) {
                ParcelableConfig current = copy.property;
                String recordAppId = copy.appId;
                Preconditions.checkNotNull(recordAppId);
                Object value = current.getValue();
                Preconditions.checkNotNull(value);
                EventRecord2 record = new EventRecord2(recordAppId, copy.origin, current.name, current.timestamp, value);
                EventDatabase recordDb = this.database;
                requireDao(recordDb);
                if(recordDb.storeUserProperty(record)) {
                    this.getLogger().info().logTriple(StringCipher.decrypt(new byte[]{}, new byte[]{}), copy.appId, this.appContext2.getFormatter().formatUserProperty(record.name), record.value);
                }
                else {
                    this.getLogger().error().logTriple(StringCipher.decrypt(new byte[]{}, new byte[]{}), LogMessages.obscure(copy.appId), this.appContext2.getFormatter().formatUserProperty(record.name), record.value);
                }

                if(newlyActive != 0) {
                    EventParcel event = copy.triggeredEvent;
                    if(event != null) {
                        this.uploadEvent(new EventParcel(event, copy.timestamp), metadata);
                    }
                }
            }

            EventDatabase storeDb = this.database;
            requireDao(storeDb);
            if(storeDb.storeConditionalProperty(copy)) {
                this.getLogger().info().logTriple(StringCipher.decrypt(new byte[]{}, new byte[]{}), copy.appId, this.appContext2.getFormatter().formatUserProperty(copy.property.name), copy.property.getValue());
            }
            else {
                this.getLogger().error().logTriple(StringCipher.decrypt(new byte[]{}, new byte[]{}), LogMessages.obscure(copy.appId), this.appContext2.getFormatter().formatUserProperty(copy.property.name), copy.property.getValue());
            }

            EventDatabase commitDb = this.database;
            requireDao(commitDb);
            commitDb.setTransactionSuccessful();
        }
        finally {
            EventDatabase endDb = this.database;
            requireDao(endDb);
            endDb.endTransaction();
        }
    }
}
