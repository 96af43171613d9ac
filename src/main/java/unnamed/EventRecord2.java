/*
 * Flat, immutable record of one event that converts to and from EventData, keeping the event's
 * name as tag and its origin as action, so a round trip through fromEvent and toEvent keeps both
 * in place.
 */
package unnamed;

import android.os.Bundle;

public final class EventRecord2 {

    public final String tag;
    public final String action;
    public final Bundle extras;
    public final long timestamp;

    @Override
    public final String toString() {
        // Throws NullPointerException when extras is null; the text is built from action, then
        // tag, then the extras text.
        String extrasText = extras.toString();
        StringBuilder builder = new StringBuilder();
        ArgUtil.appendString(new byte[]{}, new byte[]{}, builder, action);
        ArgUtil.appendString(new byte[]{}, new byte[]{}, builder, tag);
        return DecodedAppender.finishWith(new byte[]{}, new byte[]{}, builder, extrasText);
    }

    public EventRecord2(String tag, String action, Bundle extras, long timestamp) {
        this.tag = tag;
        this.action = action;
        this.extras = extras;
        this.timestamp = timestamp;
    }

    public static EventRecord2 fromEvent(EventData event) {
        return new EventRecord2(event.name, event.origin, event.params.getBundle(), event.timestamp);
    }

    public final EventData toEvent() {
        // Copies the extras into a new Bundle, so adding or removing keys on the returned event's
        // parameters does not change this record's bundle.
        Bundle bundle = new Bundle(extras);
        BundleWrapper wrapper = new BundleWrapper(bundle);
        return new EventData(tag, wrapper, action, timestamp);
    }
}
