/*
 * Gathers one audience's filter outcomes while EventSyncTask evaluates an app's events and
 * properties, then turns them into a NestedRecord. A bucket starts empty or from stored results.
 * addTask merges each evaluator's outcome into the bitsets and time maps, keyed by filter id.
 * buildRecord reads that state, sorting the lists of sequenceTimes in place, and copies the
 * previous stored results into the record when there are any.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// One audience's filter results while EventSyncTask evaluates an app's events and user properties:
// which filters matched and were evaluated, and the times (in seconds) kept for dynamic and sequence
// filters; built into the audience's result record at the end.
public final class SessionBucket {
    public final EventSyncTask owner;
    public final String appId;
    /**
     * True only for a bucket built by the first constructor, and written to the record as its
     * value.
     */
    public boolean isNew;
    public ConfigMessage3 previous;
    /**
     * Bit n holds whether filter n matched.
     */
    public BitSet flags;
    /**
     * Bit n holds whether filter n was evaluated.
     */
    public BitSet evaluated;
    /**
     * Filter id to the latest time in seconds.
     */
    public Map dynamicTimes;
    /**
     * Filter id to a list of times in seconds.
     */
    public Map sequenceTimes;

    // An audience with no stored results.
    public SessionBucket(EventSyncTask owner, String appId) {
        this.owner = owner;
        this.appId = appId;
        this.isNew = true;
        this.flags = new BitSet();
        this.evaluated = new BitSet();
        this.dynamicTimes = new ArrayMap();
        this.sequenceTimes = new ArrayMap();
    }

    // An audience carried on from its stored results; sequenceTimes holds the last time of each sequence filter.
    public SessionBucket(EventSyncTask owner, String appId, ConfigMessage3 previous, BitSet flags, BitSet evaluated,
            Map dynamicTimes, Map sequenceTimes) {
        this.owner = owner;
        this.appId = appId;
        this.flags = flags;
        this.evaluated = evaluated;
        this.dynamicTimes = dynamicTimes;
        // The stored map holds one Long per filter. Each becomes a one-element list so later
        // addTask calls can append to it.
        this.sequenceTimes = new ArrayMap();
        if (sequenceTimes != null) {
            for (Object key : sequenceTimes.keySet()) {
                ArrayList times = new ArrayList();
                // Each stored value must be a Long, or this cast throws.
                times.add((Long) sequenceTimes.get(key));
                this.sequenceTimes.put(key, times);
            }
        }
        this.isNew = false;
        this.previous = previous;
    }

    // Takes in the outcome of one filter evaluation.
    public final void addTask(FilterEvaluator task) {
        // Each part of the outcome is applied only when present. A null field leaves the earlier
        // state for that filter unchanged.
        int filterId = task.getFilterId();
        if (task.evaluated != null) {
            // Sets or clears the bit, so a later outcome overwrites an earlier one for the same
            // filter.
            this.evaluated.set(filterId, task.evaluated.booleanValue());
        }
        if (task.matched != null) {
            this.flags.set(filterId, task.matched.booleanValue());
        }
        if (task.timestamp != null) {
            Long stored = (Long) this.dynamicTimes.get(filterId);
            // Milliseconds become whole seconds by integer division: 5,999 ms becomes 5.
            long seconds = task.timestamp.longValue() / 1000L;
            // Keeps the larger time. Stored 7 with a new 5 stays 7, and a new 9 replaces it.
            if (stored == null || seconds > stored.longValue()) {
                this.dynamicTimes.put(filterId, Long.valueOf(seconds));
            }
        }
        if (task.dynamicTimestamp != null) {
            List times = (List) this.sequenceTimes.get(filterId);
            if (times == null) {
                times = new ArrayList();
                this.sequenceTimes.put(filterId, times);
            }
            // A property filter keeps only its latest time.
            if (task.isPropertyFilter()) {
                // Other filters keep appending, so their lists can hold several times, in arrival
                // order.
                times.clear();
            }
            times.add(Long.valueOf(task.dynamicTimestamp.longValue() / 1000L));
        }
    }

    /**
     * The audience id becomes the key.
     */
    public final NestedRecord buildRecord(int audienceId) {
        NestedRecordBuilder record = NestedRecord.newBuilder();
        record.setKey(audienceId);
        record.setValue(this.isNew);
        if (this.previous != null) {
            record.setExtraValues(this.previous);
        }
        EventSetBuilder results = ConfigMessage3.newBuilder();
        // Both bitsets go through toLongList. Matches fill the long values, and evaluations fill
        // the int values.
        results.addAllLongValues(ProtoConverter.toLongList(this.flags));
        results.addAllIntValues(ProtoConverter.toLongList(this.evaluated));
        // The second constructor stores whatever map it is given, so this field can be null.
        if (this.dynamicTimes != null) {
            ArrayList items = new ArrayList(this.dynamicTimes.size());
            for (Object key : this.dynamicTimes.keySet()) {
                Long seconds = (Long) this.dynamicTimes.get(key);
                if (seconds != null) {
                    // The keys must be Integers, as the autoboxed filter ids from addTask are.
                    items.add(IndexedValue.newBuilder().setIndex(((Integer) key).intValue()).setValue(seconds.longValue()).build());
                }
            }
            results.addAllItems(items);
        }
        List options;
        if (this.sequenceTimes == null) {
            options = Collections.emptyList();
        } else {
            options = new ArrayList(this.sequenceTimes.size());
            for (Object key : this.sequenceTimes.keySet()) {
                LongListMessageBuilder option = LongListMessage.newBuilder();
                option.setIntValue(((Integer) key).intValue());
                List times = (List) this.sequenceTimes.get(key);
                if (times != null) {
                    // Sorts ascending in place, so the bucket's own lists are changed too.
                    Collections.sort(times);
                    option.addAllValues(times);
                }
                // An entry is added for every key, even when its list is null, giving an id with
                // no values.
                options.add(option.build());
            }
        }
        results.addAllOptions(options);
        record.setValues((ConfigMessage3) results.build());
        return (NestedRecord) record.build();
    }
}
