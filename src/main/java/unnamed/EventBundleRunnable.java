/*
 * Applies a Bundle to the measurement core in one of two ways chosen by kind: kind 0 merges it
 * into the stored default event parameters, and any other kind turns it into a conditional user
 * property and uploads it. Kind 0 filters and trims the merged parameters before saving them and
 * sending them to the config store. The other kind validates required entries, gives up when data
 * collection is off, and builds three events from the bundle before uploading.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;
import java.util.TreeSet;

public final class EventBundleRunnable implements Runnable {
    public final int kind;
    public final EventDispatcher2 dispatcher;
    public final Bundle bundle;

    public EventBundleRunnable(EventDispatcher2 dispatcher, Bundle bundle, int i) {
        this.kind = i;
        this.dispatcher = dispatcher;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventDispatcher2 dispatcher = this.dispatcher;
                Bundle bundle = this.bundle;
                // A null bundle clears all defaults by storing an empty Bundle instead of merging.
                if (bundle == null) {
                    dispatcher.core.getSettingsManager().defaultEventParams.set(new Bundle());
                    return;
                }
                Bundle bundle2 = dispatcher.core.getSettingsManager().defaultEventParams.get();
                // Incoming keys are merged onto the stored bundle, so keys not mentioned keep
                // their earlier values.
                for (String str : bundle.keySet()) {
                    Object obj = bundle.get(str);
                    // Only null, String, Long and Double values are accepted; reserved names are
                    // logged and skipped, and otherwise a null value deletes the key.
                    if (obj == null || (obj instanceof String) || (obj instanceof Long) || (obj instanceof Double)) {
                        if (AppDataComparator.isReservedName(str)) {
                            dispatcher.core.getLogger().debug.log(StringDecoder.decode(new byte[0], new byte[0]), str);
                        } else if (obj == null) {
                            bundle2.remove(str);
                        } else {
                            AppDataComparator sanitizer = dispatcher.core.getPermissionHelper();
                            Objects.requireNonNull(dispatcher.core);
                            // The value is stored only if it passes the length check with limit
                            // 100; otherwise the stored entry is left as it was.
                            if (sanitizer.isValidValueLength(StringDecoder.decode(new byte[0], new byte[0]), str, 100, obj)) {
                                dispatcher.core.getPermissionHelper().putSafeValue(bundle2, str, obj);
                            }
                        }
                    } else {
                        // Values of any other type are logged and skipped, and nested values also
                        // notify the listener with code 27.
                        if (dispatcher.core.getPermissionHelper().isNestedValue(obj)) {
                            dispatcher.core.getPermissionHelper().notifyListener(dispatcher.eventHandler, null, 27, null, null, 0);
                        }
                        dispatcher.core.getLogger().debug.log(StringDecoder.decode(new byte[0], new byte[0]), str, obj);
                    }
                }
                dispatcher.core.getPermissionHelper();
                int maxSize = dispatcher.core.flags.getMaxEventParams(null);
                if (bundle2.size() > maxSize) {
                    // Keep only the first keys in alphabetical order.
                    int i3 = 0;
                    // The loop iterates a sorted copy, so keys can be removed from bundle2 inside
                    // it; for example, with a maximum of 2 and keys c, a, b, the copy yields a, b,
                    // c, only c is removed, and code 26 is then reported.
                    for (String str2 : new TreeSet<>(bundle2.keySet())) {
                        i3++;
                        if (i3 > maxSize) {
                            bundle2.remove(str2);
                        }
                    }
                    dispatcher.core.getPermissionHelper().notifyListener(dispatcher.eventHandler, null, 26, null, null, 0);
                    dispatcher.core.getLogger().debug.log(StringDecoder.decode(new byte[0], new byte[0]));
                }
                // The trimmed bundle is both saved as the new defaults and sent to the config
                // store.
                dispatcher.core.getSettingsManager().defaultEventParams.set(bundle2);
                dispatcher.core.getConfigStore().sendBundle(bundle2);
                return;
            default:
                EventDispatcher2 dispatcher2 = this.dispatcher;
                Bundle bundle3 = this.bundle;
                // Must run initialized and on the worker thread; the checks that follow throw if
                // either of the two strings is empty or missing, or if the value is missing.
                dispatcher2.ensureInitialized();
                dispatcher2.checkOnWorkerThread();
                Preconditions.checkNotNull(bundle3);
                String string = bundle3.getString(StringDecoder.decode(new byte[0], new byte[0]));
                String string2 = bundle3.getString(StringDecoder.decode(new byte[0], new byte[0]));
                Preconditions.checkNotEmpty(string);
                Preconditions.checkNotEmpty(string2);
                Preconditions.checkNotNull(bundle3.get(StringDecoder.decode(new byte[0], new byte[0])));
                // With data collection off the request is only logged, so nothing is built or
                // uploaded.
                if (!dispatcher2.core.isDataCollectionEnabled()) {
                    dispatcher2.core.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]));
                    return;
                }
                ParcelableConfig attribute = new ParcelableConfig(string, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), bundle3.get(StringDecoder.decode(new byte[0], new byte[0])), string2);
                EventData firstEvent;
                EventData secondEvent;
                EventData thirdEvent;
                // If any of the three createEvent calls throws IllegalArgumentException, the whole
                // property is dropped without logging.
                try {
                    firstEvent = dispatcher2.core.getPermissionHelper().createEvent(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getBundle(StringDecoder.decode(new byte[0], new byte[0])), string2, 0L, true);
                    secondEvent = dispatcher2.core.getPermissionHelper().createEvent(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getBundle(StringDecoder.decode(new byte[0], new byte[0])), string2, 0L, true);
                    thirdEvent = dispatcher2.core.getPermissionHelper().createEvent(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getBundle(StringDecoder.decode(new byte[0], new byte[0])), string2, 0L, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                // The events are passed in the order second, first, third, each next to its own
                // long read from the bundle, and the boolean flag starts as false.
                ConditionalUserProperty property = new ConditionalUserProperty(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), string2, attribute, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), false, bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), secondEvent, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), firstEvent, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), thirdEvent);
                dispatcher2.core.getConfigStore().uploadUserProperty(property);
                return;
        }
    }
}
