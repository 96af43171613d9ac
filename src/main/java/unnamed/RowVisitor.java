package unnamed;

import java.util.ArrayList;

// Collects one upload bundle while RecordDao.visitRecords walks the stored raw events: the bundle's
// metadata, then events (with their row ids) as long as they fall in the first event's hour and the
// bundle stays under the configured size and event count.
public final class RowVisitor {
    public final AppCoordinator coordinator;
    public ClientRecord bundle;
    public ArrayList rowIds;
    public ArrayList events;
    public long totalSize;

    public RowVisitor(AppCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    // Takes the event; false when it was not taken or the bundle is full.
    public final boolean visit(long rowId, ConfigEntry event) {
        Preconditions.checkNotNull(event);
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.rowIds == null) {
            this.rowIds = new ArrayList();
        }
        if (!this.events.isEmpty() && hourOf((ConfigEntry) this.events.get(0)) != hourOf(event)) {
            return false;
        }
        long size = this.totalSize + event.getSerializedSize();
        if (size >= Math.max(0, ((Integer) SettingsRegistry.buffer65536Setting.get(null)).intValue())) {
            return false;
        }
        this.totalSize = size;
        this.events.add(event);
        this.rowIds.add(Long.valueOf(rowId));
        return this.events.size() < Math.max(1, ((Integer) SettingsRegistry.limit1000Setting.get(null)).intValue());
    }

    public static long hourOf(ConfigEntry event) {
        return event.getStartMillis() / 1000L / 60L / 60L;
    }
}
