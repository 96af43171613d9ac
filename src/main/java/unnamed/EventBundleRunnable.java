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
                if (bundle == null) {
                    dispatcher.services.getSettingsProvider().lastEventParams.set(new Bundle());
                    return;
                }
                Bundle bundle2 = dispatcher.services.getSettingsProvider().lastEventParams.get();
                for (String str : bundle.keySet()) {
                    Object obj = bundle.get(str);
                    if (obj == null || (obj instanceof String) || (obj instanceof Long) || (obj instanceof Double)) {
                        if (BundleSanitizer.isReservedName(str)) {
                            dispatcher.services.getLogger().debug.logArg(StringDecoder.decode(new byte[0], new byte[0]), str);
                        } else if (obj == null) {
                            bundle2.remove(str);
                        } else {
                            BundleSanitizer sanitizer = dispatcher.services.getSanitizer();
                            Objects.requireNonNull(dispatcher.services);
                            if (sanitizer.isValidValueLength(StringDecoder.decode(new byte[0], new byte[0]), str, 100, obj)) {
                                dispatcher.services.getSanitizer().putSafeValue(bundle2, str, obj);
                            }
                        }
                    } else {
                        if (dispatcher.services.getSanitizer().isNestedValue(obj)) {
                            dispatcher.services.getSanitizer().notifyListener(dispatcher.eventHandler, null, 27, null, null, 0);
                        }
                        dispatcher.services.getLogger().debug.logArgs(StringDecoder.decode(new byte[0], new byte[0]), str, obj);
                    }
                }
                dispatcher.services.getSanitizer();
                int maxSize = dispatcher.services.config.getMaxSize();
                if (bundle2.size() > maxSize) {
                    // Keep only the first keys in alphabetical order.
                    int i3 = 0;
                    for (String str2 : new TreeSet<>(bundle2.keySet())) {
                        i3++;
                        if (i3 > maxSize) {
                            bundle2.remove(str2);
                        }
                    }
                    dispatcher.services.getSanitizer().notifyListener(dispatcher.eventHandler, null, 26, null, null, 0);
                    dispatcher.services.getLogger().debug.log(StringDecoder.decode(new byte[0], new byte[0]));
                }
                dispatcher.services.getSettingsProvider().lastEventParams.set(bundle2);
                dispatcher.services.getEvents().publish(bundle2);
                return;
            default:
                EventDispatcher2 dispatcher2 = this.dispatcher;
                Bundle bundle3 = this.bundle;
                dispatcher2.assertAnyThread();
                dispatcher2.assertWorker();
                Preconditions.checkNotNull(bundle3);
                String string = bundle3.getString(StringDecoder.decode(new byte[0], new byte[0]));
                String string2 = bundle3.getString(StringDecoder.decode(new byte[0], new byte[0]));
                Preconditions.checkNotEmpty(string);
                Preconditions.checkNotEmpty(string2);
                Preconditions.checkNotNull(bundle3.get(StringDecoder.decode(new byte[0], new byte[0])));
                if (!dispatcher2.services.isEnabled()) {
                    dispatcher2.services.getLogger().info.log(StringDecoder.decode(new byte[0], new byte[0]));
                    return;
                }
                ParcelableConfig attribute = new ParcelableConfig(string, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), bundle3.get(StringDecoder.decode(new byte[0], new byte[0])), string2);
                EventData firstEvent;
                EventData secondEvent;
                EventData thirdEvent;
                try {
                    firstEvent = dispatcher2.services.getSanitizer().createEvent(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getBundle(StringDecoder.decode(new byte[0], new byte[0])), string2, 0L, true);
                    secondEvent = dispatcher2.services.getSanitizer().createEvent(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getBundle(StringDecoder.decode(new byte[0], new byte[0])), string2, 0L, true);
                    thirdEvent = dispatcher2.services.getSanitizer().createEvent(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), bundle3.getBundle(StringDecoder.decode(new byte[0], new byte[0])), string2, 0L, true);
                } catch (IllegalArgumentException unused) {
                    return;
                }
                ConditionalUserProperty property = new ConditionalUserProperty(bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), string2, attribute, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), false, bundle3.getString(StringDecoder.decode(new byte[0], new byte[0])), secondEvent, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), firstEvent, bundle3.getLong(StringDecoder.decode(new byte[0], new byte[0])), thirdEvent);
                dispatcher2.services.getEvents().enqueue(property);
                return;
        }
    }
}
