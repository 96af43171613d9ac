package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

// Stand-in for Play services' GoogleApiActivity (it starts a failed connection's resolution and tells the API
// manager how it went): the project's code only builds the intent that starts it.
public class GoogleApiActivity extends Activity {
    public static Intent createIntent(Context context, PendingIntent resolution, int clientId, boolean notifyManager) {
        Intent intent = new Intent(context, GoogleApiActivity.class);
        intent.putExtra("pending_intent", resolution);
        intent.putExtra("failing_client_id", clientId);
        intent.putExtra("notify_manager", notifyManager);
        return intent;
    }
}
