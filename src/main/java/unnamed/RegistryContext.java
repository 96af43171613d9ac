package unnamed;

import android.content.Context;

/** The app the remote config flags are read for, with a supplier of the values its config provider holds. */
public final class RegistryContext {
    public final Context context;
    public final Supplier supplier;

    public RegistryContext(Context context, Supplier supplier) {
        this.context = context;
        this.supplier = supplier;
    }
}
