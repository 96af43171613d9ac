package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

// Where the measurement service reports a rejected event or property: the report becomes an error event
// logged for the app, on the worker thread.
public final class UploadListener implements EventSender {
    public final AppCoordinator owner;

    public UploadListener(AppCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public final void send(final String appId, Bundle params) {
        if (TextUtils.isEmpty(appId)) {
            this.owner.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final EventData event = new EventData(StringDecoder.decode(new byte[]{}, new byte[]{}), new BundleWrapper(params),
                StringDecoder.decode(new byte[]{}, new byte[]{}), this.owner.getClock().currentTimeMillis());
        this.owner.getTaskRunner().post(new Runnable() {
            @Override
            public void run() {
                UploadListener.this.owner.handleEventForApp(event, appId);
            }
        });
    }
}
