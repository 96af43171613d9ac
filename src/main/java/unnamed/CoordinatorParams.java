package unnamed;

import android.content.Context;

// What the measurement service is made from: the application context.
public final class CoordinatorParams {
    public final Context context;

    public CoordinatorParams(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }
}
