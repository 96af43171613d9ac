package unnamed;

import android.os.Bundle;
import android.util.Log;

/** Logs analytics events about the messages the app received (their extras say whether to). */
public final class BundleEventLogger {
    public static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ORIGIN = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultOrigin = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultChannel = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /** Whether the message's analytics data asks for its events to be logged. */
    public static boolean shouldProcess(Bundle extras) {
        return extras != null
                && ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(extras.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /** Logs {@code event} with the message's id and label to the analytics sink. */
    public static void logEvent(String event, Bundle extras) {
        AppContext app;
        try {
            app = AppContext.getDefault();
        } catch (IllegalStateException e) {
            Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (extras == null) {
            extras = new Bundle();
        }
        Bundle params = new Bundle();
        String messageId = extras.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (messageId != null) {
            params.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), messageId);
        }
        String label = extras.getString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        if (label != null) {
            params.putString(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), label);
        }
        EventSink sink = app.get(EventSink.class);
        if (sink != null) {
            sink.onBundleEvent(ORIGIN, event, params);
        } else {
            Log.w(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
