/*
 * Mutable record keyed by a non-empty string and tied to an AnalyticsCore, holding string, list,
 * flag and numeric properties. Every accessor first asserts that it runs on the core's task-runner
 * thread, which confines instances to that thread. Each setter compares the new value with the old
 * one and raises dirty only on a difference. dirty stays set until resetDirty clears it, so the
 * owner can detect changes since the last reset.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class SessionRecord {
    /**
     * setDescription and setErrorMessage store empty input as null; the other string setters store
     * what they are given.
     */
    public String description, errorMessage, etag, name, token, pendingData, url, contentType, imageUrl;
    /**
     * setItems stores a new ArrayList copy of the given list, or null.
     */
    public ArrayList items;
    public Boolean state;
    /**
     * dirty records whether any setter changed a value since the last resetDirty; bumpVersion sets
     * it without a comparison.
     */
    public boolean dirty, active, enabled;
    /**
     * Of these numbers, only version is range-checked, by setVersion and bumpVersion.
     */
    public long sequence, count, version, expiryTime, timestamp, retryCount, offset, priority, lastSyncTime, updateTime, startTime, size, endTime, lastUsed, duration;
    /**
     * Its task runner defines the one thread allowed to touch this record.
     */
    public final AnalyticsCore store;
    /**
     * Checked to be non-empty at construction, and logged in sanitized form when the version
     * overflows.
     */
    public final String key;

    // Wraps the version back to zero once it passes Integer.MAX_VALUE.
    public final void bumpVersion() {
        // Version 2147483647 becomes 2147483648, which is over the limit, so an error naming the
        // sanitized key is logged and version restarts at 0; dirty is set in every case.
        store.getTaskRunner().assertOwnThread();
        long l = this.version + 1;
        if (l > 2147483647L) {
            this.store.getLogger().error.logArg(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(this.key));
            l = 0;
        }
        this.dirty = true;
        this.version = l;
    }

    /**
     * Rejects a null core and an empty key, then asserts it is on the core's task-runner thread,
     * so records can only be created there.
     */
    public SessionRecord(final AnalyticsCore s, final String s2) {
        Preconditions.checkNotNull(s);
        Preconditions.checkNotEmpty(s2);
        this.store = s;
        this.key = s2;
        s.getTaskRunner().assertOwnThread();
    }

    /**
     * Only asserts that the caller is on the core's task-runner thread.
     */
    public final void checkThread() {
        this.store.getTaskRunner().assertOwnThread();
    }

    public final void setVersion(final long n) {
        // A negative value throws before any state changes; unlike bumpVersion, this setter has no
        // upper limit.
        Preconditions.checkArgument(n >= 0L);
        this.store.getTaskRunner().assertOwnThread();
        // The OR-assignment keeps dirty true once it is set, even when this call writes the same
        // value.
        this.dirty |= (this.version != n);
        this.version = n;
    }

    public final void setTimestamp(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.timestamp != n);
        this.timestamp = n;
    }

    public final void setEnabled(final boolean enabled) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.enabled != enabled);
        this.enabled = enabled;
    }

    public final void setUrl(final String url) {
        this.store.getTaskRunner().assertOwnThread();
        // dirty is raised only when Clock.areEqual reports that the old and new values differ.
        this.dirty |= !Clock.areEqual(this.url, url);
        this.url = url;
    }

    public final void setItems(final List list) {
        this.store.getTaskRunner().assertOwnThread();
        // When the lists compare equal, the stored list is not replaced. Otherwise a copy is
        // stored, so later changes to the caller's list do not show here.
        if (!Clock.areEqual(this.items, list)) {
            this.dirty = true;
            ArrayList items;
            if (list != null) {
                items = new ArrayList(list);
            } else {
                items = null;
            }
            this.items = items;
        }
    }

    public final void setToken(final String token) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= !Clock.areEqual(this.token, token);
        this.token = token;
    }

    /**
     * Getters also run the thread assertion before reading, so reads are confined to the
     * task-runner thread as well.
     */
    public final boolean isActive() {
        this.store.getTaskRunner().assertOwnThread();
        return this.active;
    }

    public final boolean isEnabled() {
        this.store.getTaskRunner().assertOwnThread();
        return this.enabled;
    }

    public final long getSize() {
        this.store.getTaskRunner().assertOwnThread();
        return this.size;
    }

    public final long getUpdateTime() {
        this.store.getTaskRunner().assertOwnThread();
        return this.updateTime;
    }

    public final long getLastUsed() {
        this.store.getTaskRunner().assertOwnThread();
        return this.lastUsed;
    }

    public final long getRetryCount() {
        this.store.getTaskRunner().assertOwnThread();
        return this.retryCount;
    }

    public final long getEndTime() {
        this.store.getTaskRunner().assertOwnThread();
        return this.endTime;
    }

    public final long getStartTime() {
        this.store.getTaskRunner().assertOwnThread();
        return this.startTime;
    }

    public final long getLastSyncTime() {
        this.store.getTaskRunner().assertOwnThread();
        return this.lastSyncTime;
    }

    public final long getPriority() {
        this.store.getTaskRunner().assertOwnThread();
        return this.priority;
    }

    public final long getOffset() {
        this.store.getTaskRunner().assertOwnThread();
        return this.offset;
    }

    public final long getDuration() {
        this.store.getTaskRunner().assertOwnThread();
        return this.duration;
    }

    public final long getExpiryTime() {
        this.store.getTaskRunner().assertOwnThread();
        return this.expiryTime;
    }

    public final long getCount() {
        this.store.getTaskRunner().assertOwnThread();
        return this.count;
    }

    public final long getSequence() {
        this.store.getTaskRunner().assertOwnThread();
        return this.sequence;
    }

    public final long getVersion() {
        this.store.getTaskRunner().assertOwnThread();
        return this.version;
    }

    public final long getTimestamp() {
        this.store.getTaskRunner().assertOwnThread();
        return this.timestamp;
    }

    public final String getErrorMessage() {
        this.store.getTaskRunner().assertOwnThread();
        return this.errorMessage;
    }

    /**
     * Reads pendingData and then clears it, so a second call returns null; the clear goes through
     * setPendingData, so dirty follows that setter's comparison.
     */
    public final String takePendingData() {
        this.store.getTaskRunner().assertOwnThread();
        final String pendingData = this.pendingData;
        this.setPendingData(null);
        return pendingData;
    }

    public final String getUrl() {
        this.store.getTaskRunner().assertOwnThread();
        return this.url;
    }

    public final String getKey() {
        this.store.getTaskRunner().assertOwnThread();
        return this.key;
    }

    public final String getToken() {
        this.store.getTaskRunner().assertOwnThread();
        return this.token;
    }

    public final String getName() {
        this.store.getTaskRunner().assertOwnThread();
        return this.name;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes the record without
     * raising dirty.
     */
    public final List getItems() {
        this.store.getTaskRunner().assertOwnThread();
        return this.items;
    }

    public final String getContentType() {
        this.store.getTaskRunner().assertOwnThread();
        return this.contentType;
    }

    /**
     * The only method in this class that clears dirty.
     */
    public final void resetDirty() {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty = false;
    }

    public final String getEtag() {
        this.store.getTaskRunner().assertOwnThread();
        return this.etag;
    }

    public final String getImageUrl() {
        this.store.getTaskRunner().assertOwnThread();
        return this.imageUrl;
    }

    public final void setErrorMessage(final String s) {
        this.store.getTaskRunner().assertOwnThread();
        String errorMessage = s;
        // TextUtils.isEmpty is true for both null and "", so setting "" over a null value leaves
        // dirty unchanged.
        if (true == TextUtils.isEmpty(s)) {
            errorMessage = null;
        }
        this.dirty |= !Clock.areEqual(this.errorMessage, errorMessage);
        this.errorMessage = errorMessage;
    }

    public final String getDescription() {
        this.store.getTaskRunner().assertOwnThread();
        return this.description;
    }

    /**
     * Boolean setters do not raise dirty for an unchanged flag: setting true over true leaves
     * dirty as it was.
     */
    public final void setActive(final boolean active) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.active != active);
        this.active = active;
    }

    public final String getPendingData() {
        this.store.getTaskRunner().assertOwnThread();
        return this.pendingData;
    }

    public final void setName(final String name) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= !Clock.areEqual(this.name, name);
        this.name = name;
    }

    public final void setContentType(final String contentType) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= !Clock.areEqual(this.contentType, contentType);
        this.contentType = contentType;
    }

    public final void setEtag(final String etag) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= !Clock.areEqual(this.etag, etag);
        this.etag = etag;
    }

    /**
     * Numeric setters compare with != and raise dirty on a difference before storing; unlike
     * setVersion, they accept negative values.
     */
    public final void setSize(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.size != n);
        this.size = n;
    }

    public final void setUpdateTime(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.updateTime != n);
        this.updateTime = n;
    }

    public final void setLastUsed(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.lastUsed != n);
        this.lastUsed = n;
    }

    public final void setRetryCount(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.retryCount != n);
        this.retryCount = n;
    }

    public final void setEndTime(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.endTime != n);
        this.endTime = n;
    }

    public final void setStartTime(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.startTime != n);
        this.startTime = n;
    }

    public final void setLastSyncTime(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.lastSyncTime != n);
        this.lastSyncTime = n;
    }

    public final void setPriority(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.priority != n);
        this.priority = n;
    }

    public final void setOffset(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.offset != n);
        this.offset = n;
    }

    public final void setDuration(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.duration != n);
        this.duration = n;
    }

    public final void setExpiryTime(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.expiryTime != n);
        this.expiryTime = n;
    }

    public final void setImageUrl(final String imageUrl) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= !Clock.areEqual(this.imageUrl, imageUrl);
        this.imageUrl = imageUrl;
    }

    /**
     * Uses the same empty-to-null rule as setErrorMessage.
     */
    public final void setDescription(final String s) {
        this.store.getTaskRunner().assertOwnThread();
        String description = s;
        if (true == TextUtils.isEmpty(s)) {
            description = null;
        }
        this.dirty |= !Clock.areEqual(this.description, description);
        this.description = description;
    }

    public final void setCount(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.count != n);
        this.count = n;
    }

    /**
     * takePendingData calls this with null to clear the value.
     */
    public final void setPendingData(final String pendingData) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= !Clock.areEqual(this.pendingData, pendingData);
        this.pendingData = pendingData;
    }

    public final void setSequence(final long n) {
        this.store.getTaskRunner().assertOwnThread();
        this.dirty |= (this.sequence != n);
        this.sequence = n;
    }
}
