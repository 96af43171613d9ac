/*
 * Screens incoming events before handing each accepted one, as a task, to the loader held by the
 * store. Both entry points first drop origins that EventFilter does not accept. Plain events are
 * judged by name: some names are allowed only from particular origins, and others are refused
 * outright or when they match a filter pattern. Bundle events are dropped for internal names or
 * filtered parameter keys. Certain name and origin pairs get marker entries written into the
 * caller's Bundle, in place, before it is queued.
 */
package unnamed;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class EventLogger implements EventSink {
    /**
     * Volatile, so a thread that reads it sees a fully published instance; nothing in this class
     * assigns it.
     */
    public static volatile EventLogger instance;
    public final EventHandler store;

    @Override
    public final void onEvent(String origin, String name, Object value) {
        if (!EventFilter.isValidOrigin(origin)) {
            return;
        }

        // Starts out permissive; only the first matching branch of the chain below runs, and it
        // can only clear the flag.
        boolean allowed = true;

        // These two names are accepted only from one of two decoded origins; any other origin
        // refuses the event.
        if (StringDecoder.decode(new byte[0], new byte[0]).equals(name) || StringDecoder.decode(new byte[0], new byte[0]).equals(name)) {
            if (!origin.equals(StringDecoder.decode(new byte[0], new byte[0])) && !origin.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                allowed = false;
            }
        } else if (StringDecoder.decode(new byte[0], new byte[0]).equals(name)) {
            if (!origin.equals(StringDecoder.decode(new byte[0], new byte[0])) && !origin.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                allowed = false;
            }
        } else if (EventFilter.exactNames.contains(name)) {
            allowed = false;
        } else {
            // names matching any of the filter patterns are rejected
            Iterator iterator = EventFilter.patterns.iterator();
            while (iterator.hasNext()) {
                // String.matches treats each pattern as a regular expression that must match the
                // whole name, not just a substring.
                if (name.matches((String) iterator.next())) {
                    allowed = false;
                    break;
                }
            }
        }

        if (!allowed) {
            return;
        }

        // The cast expects store.loader to be a ModuleLoader. requireNonNull then fails with
        // NullPointerException instead of building a task with no loader.
        ModuleLoader loader = (ModuleLoader) this.store.loader;
        Objects.requireNonNull(loader);
        loader.runTask(new EventTask(loader, origin, name, value));
    }

    @Override
    public final void onBundleEvent(String origin, String name, Bundle params) {
        if (!EventFilter.isValidOrigin(origin)) {
            return;
        }

        // internal names and bundles carrying any of the filtered parameters are dropped
        boolean accepted = !EventFilter.internalNames.contains(name);
        if (accepted) {
            Iterator iterator = EventFilter.paramNames.iterator();
            while (iterator.hasNext()) {
                // A null params throws here whenever at least one filtered parameter name exists.
                if (params.containsKey((String) iterator.next())) {
                    accepted = false;
                    break;
                }
            }
        }

        if (!accepted) {
            return;
        }

        // For this one name, the origin and parameter checks are run again before the bundle is
        // tagged.
        if (StringDecoder.decode(new byte[0], new byte[0]).equals(name)) {
            if (!EventFilter.isValidOrigin(origin)) {
                return;
            }

            Iterator paramIterator = EventFilter.paramNames.iterator();
            while (paramIterator.hasNext()) {
                if (params.containsKey((String) paramIterator.next())) {
                    return;
                }
            }

            byte originIndex;
            label160: {
                // Switching on hashCode and then confirming with equals maps the origin to an
                // index from 0 to 2. A hash match whose equals check fails falls out of the switch
                // to -1.
                switch (origin.hashCode()) {
                    case 101200:
                        if (!origin.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                            break;
                        }

                        originIndex = 0;
                        break label160;
                    case 101230:
                        if (origin.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                            originIndex = 1;
                            break label160;
                        }
                        break;
                    case 3142703:
                        if (origin.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                            originIndex = 2;
                            break label160;
                        }
                }

                originIndex = -1;
            }

            // each known origin gets its own marker entry; unknown origins are dropped
            switch (originIndex) {
                case 0:
                    params.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                case 1:
                    params.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                case 2:
                    params.putString(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    break;
                // An origin outside the three known ones drops the event entirely rather than
                // queuing it untagged.
                default:
                    return;
            }
        }

        // One specific origin and name pair also gets a long flag of 1 added to the bundle.
        if (StringDecoder.decode(new byte[0], new byte[0]).equals(origin) && StringDecoder.decode(new byte[0], new byte[0]).equals(name)) {
            params.putLong(StringDecoder.decode(new byte[0], new byte[0]), 1L);
        }

        // As in onEvent, the loader must be present, and the bundle queued is the one possibly
        // changed above.
        ModuleLoader loader = (ModuleLoader) this.store.loader;
        Objects.requireNonNull(loader);
        loader.runTask(new BundleEventTask(loader, origin, name, params));
    }

    public EventLogger(EventHandler store) {
        // A null store fails at construction, so later reads of store.loader need not check store
        // itself.
        Preconditions.checkNotNull(store);
        this.store = store;
        // created but not kept
        new ConcurrentHashMap<>();
    }
}
