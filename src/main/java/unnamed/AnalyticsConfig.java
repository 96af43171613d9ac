/*
 * Copies the start fields of InitializationParams onto mutable fields and also keeps the params
 * object itself.
 */
package unnamed;

import android.content.Context;

/** What the measurement core is started with: the app context, the start settings the front door handed on, and the start time. */
public final class AnalyticsConfig {
    public final Context context;
    public String appId;
    public String clientId;
    public String appName;
    public boolean debugMode;
    public long appDetails;
    public Boolean measurementOverride;
    public InitializationParams initParams;
    public String firebaseInstanceId;
    public final Long startTime;

    public AnalyticsConfig(Context context, InitializationParams params, Long startTime) {
        // Stays true when there are no params; otherwise params.mode replaces it.
        this.debugMode = true;
        Preconditions.checkNotNull(context);
        // Only the application context is kept, so a passed activity is not held alive.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
        this.startTime = startTime;
        if (params != null) {
            this.initParams = params;
            this.appId = params.tag;
            this.clientId = params.label;
            this.appName = params.source;
            this.debugMode = params.mode;
            this.appDetails = params.timeoutMillis;
            this.firebaseInstanceId = params.instanceId;
            // measurementOverride stays null without consentExtras; with them, a missing key reads
            // as true.
            if (params.consentExtras != null) {
                this.measurementOverride = params.consentExtras.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
    }
}
