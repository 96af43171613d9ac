package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// Looks again at Play services availability a while after an "updating" status and posts the error notification
// if the problem is one the user can resolve.
public final class DelayedNotifyHandler extends Handler {
    public final AvailabilityErrorHandler owner;
    public final Context context;

    public DelayedNotifyHandler(AvailabilityErrorHandler owner, Context context) {
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.owner = owner;
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        int status = owner.getAvailabilityCode(context);
        if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = owner.createErrorIntent(context, status, "n");
            PendingIntent pendingIntent = intent == null ? null
                    : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            owner.showErrorNotification(context, status, pendingIntent);
        }
    }
}
