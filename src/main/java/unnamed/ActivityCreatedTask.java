package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/** Runs on the worker when an activity was first created from a link: the link's campaign parameters are logged as an event. */
public final class ActivityCreatedTask implements Runnable {
    public final ActivityLifecycleListener listener;
    public final boolean firstCreate;
    public final Uri data;
    public final String origin;
    public final String referrer;

    public ActivityCreatedTask(ActivityLifecycleListener listener, boolean firstCreate, Uri data, String origin, String referrer) {
        this.listener = listener;
        this.firstCreate = firstCreate;
        this.data = data;
        this.origin = origin;
        this.referrer = referrer;
    }

    @Override
    public final void run() {
        EventDispatcher2 host = this.listener.host;
        host.checkOnWorkerThread();
        // a re-created activity's link was seen when it was first created
        if (!this.firstCreate) {
            return;
        }
        Bundle params = host.core.getPermissionHelper().parseUriParams(this.data);
        if (params == null) {
            params = new Bundle();
        }
        if (!TextUtils.isEmpty(this.referrer)) {
            params.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), this.referrer);
        }
        if (params.isEmpty()) {
            host.core.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        host.logEventWithTimestamp(StringDecoder.decode(new byte[]{}, new byte[]{}), this.origin, host.core.getClock().currentTimeMillis(), params);
    }
}
