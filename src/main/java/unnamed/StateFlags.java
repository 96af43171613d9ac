package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

// Play services availability constants and the flag of a shown install/update notification.
public final class StateFlags {
    public static final String PACKAGE_NAME = "com.google.android.gms";
    public static final int VERSION_CODE = 12451000;
    // set while an install/update/enable notification is outstanding; cleared when a new one is posted
    public static final AtomicBoolean pendingFlag = new AtomicBoolean();
}
