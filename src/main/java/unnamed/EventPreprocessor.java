/*
 * Keeps state across calls to process: the last main event seen, its id, and how many
 * extra-parameter events it still awaits. The database backs that state when the cached main event
 * doesn't match. Events without the id parameter keep their name and params, and every returned
 * event is a rebuilt copy.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

// Joins complex events for EventSyncTask: a main event carries an id and the number of extra-parameter
// events that follow it; it is kept in the database until all of them came, and each extra-parameter
// event is given the main event's name and the main event's parameters it lacks.
public final class EventPreprocessor {
    public final EventSyncTask owner;
    public ConfigEntry mainEvent;
    public Long mainEventId;
    /**
     * Counts down by one for each extra-parameter event; at 0 or less, the main event's row is no
     * longer rewritten.
     */
    public long remaining;

    public EventPreprocessor(EventSyncTask owner) {
        this.owner = owner;
    }

    // The event as the filters see it; null when an extra-parameter event can't be joined.
    public final ConfigEntry process(String appId, ConfigEntry event) {
        String name = event.getName();
        List params = event.getItemList();
        this.owner.coordinator.getPayloadParser();
        Long eventId = (Long) ProtoConverter.getParamValue(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean hasId = eventId != null;
        LogSanitizer logger = this.owner.coordinator.getLogger();
        RecordDao database = this.owner.coordinator.getDatabase();
        if (hasId && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The name comes from a parameter of the extra event itself; an empty one makes the
            // event unusable.
            name = (String) ProtoConverter.getParamValue(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(name)) {
                logger.error.log("Extra parameter event without an event name", eventId);
                return null;
            }
            // Reloads from the database only when nothing is cached or the cached id differs; the
            // cached id is then read from the loaded event's own parameter.
            if (this.mainEvent == null || this.mainEventId == null || eventId.longValue() != this.mainEventId.longValue()) {
                Pair stored = database.loadMainEvent(appId, eventId);
                if (stored == null || stored.first == null) {
                    logger.error.log("Extra parameter event without its main event", name, eventId);
                    return null;
                }
                this.mainEvent = (ConfigEntry) stored.first;
                this.remaining = ((Long) stored.second).longValue();
                this.mainEventId = (Long) ProtoConverter.getParamValue(this.mainEvent,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // For example, with a main event expecting 3: the first extra leaves 2 and rewrites
            // the row with 2, and the third leaves 0, so clearMainEvents(appId) runs instead of a
            // rewrite.
            this.remaining--;
            if (this.remaining <= 0L) {
                database.clearMainEvents(appId);
            } else {
                database.insertBlobRecord(appId, eventId, this.remaining, this.mainEvent);
            }
            ArrayList joined = new ArrayList();
            for (Object element : this.mainEvent.getItemList()) {
                MetricRecord param = (MetricRecord) element;
                // Only main-event parameters the extra event lacks are taken, so a name present on
                // both keeps the extra's value; they go ahead of the extra's own parameters.
                if (ProtoConverter.findParam(event, param.getName()) == null) {
                    joined.add(param);
                }
            }
            if (!joined.isEmpty()) {
                joined.addAll(params);
                params = joined;
            } else {
                logger.error.log("Main event has no parameters of its own", name);
            }
        } else if (hasId) {
            this.mainEventId = eventId;
            this.mainEvent = event;
            Object count = ProtoConverter.getParamValue(event, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing count is taken as 0: the event is still cached as the main event but isn't
            // stored.
            this.remaining = ((Long) (count != null ? count : 0L)).longValue();
            if (this.remaining <= 0L) {
                logger.error.log("Complex event without extra parameter events", name);
            } else {
                database.insertBlobRecord(appId, eventId, this.remaining, event);
            }
        }
        // Rebuilds the event with the chosen name and parameter list in place of the old ones.
        EventBatch builder = (EventBatch) event.toBuilder();
        builder.setName(name);
        builder.clearItems();
        builder.addAllItems(params);
        return (ConfigEntry) builder.build();
    }
}
