/*
 * Reads a content provider as a key/value map and reruns onUpdate each time the provider reports a
 * change. open checks that a provider answers the URI and registers the observer. After that, each
 * asMap call queries the provider afresh and builds a new map from the first two columns.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

// Reads a config content provider as key/value rows (column 0 the key, column 1 the value) and
// calls onUpdate each time the provider reports a change.
public final class ProviderCursor {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onUpdate;

    public ProviderCursor(ContentResolver resolver, Uri uri, Runnable onUpdate) {
        this.resolver = resolver;
        this.uri = uri;
        this.onUpdate = onUpdate;
    }

    // null when no provider answers the URI.
    public static ProviderCursor open(ContentResolver resolver, Uri uri, Runnable onUpdate) {
        // The client is acquired only to test that a provider exists, and is released at once.
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        if (client == null) {
            return null;
        }
        client.release();
        ProviderCursor cursor = new ProviderCursor(resolver, uri, onUpdate);
        // With a null Handler, onChange runs on whatever thread delivers the notification.
        // notifyForDescendants is false, so only changes to this exact URI are reported.
        resolver.registerContentObserver(uri, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                cursor.onUpdate.run();
            }
        });
        return cursor;
    }

    public final Map asMap() {
        // Each call queries the provider again, and nothing is cached between calls; a null cursor
        // gives an empty map.
        Cursor cursor = this.resolver.query(this.uri, null, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            Map<String, String> map = new HashMap<>();
            while (cursor.moveToNext()) {
                // If two rows share a key, the later row's value replaces the earlier one.
                map.put(cursor.getString(0), cursor.getString(1));
            }
            return map;
        } finally {
            // The cursor is closed in finally, so it is released even when reading a row throws.
            cursor.close();
        }
    }
}
