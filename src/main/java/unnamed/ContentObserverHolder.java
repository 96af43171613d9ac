package unnamed;

import android.content.Context;
import android.database.ContentObserver;

/** The content observer registered for config changes, kept so it can be unregistered when the flag context changes. */
public final class ContentObserverHolder {
    public static ContentObserverHolder instance;
    public final Context context;
    public final ContentObserver observer;

    public ContentObserverHolder(Context context, ContentObserver observer) {
        this.context = context;
        this.observer = observer;
    }
}
