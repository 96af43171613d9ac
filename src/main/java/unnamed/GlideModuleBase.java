package unnamed;

import android.content.Context;

public abstract class GlideModuleBase
        extends AppModuleBase
		implements OptionsApplier {
    @Override
    public final void applyOptions(Context context, com.bumptech.glide.b glide) {
    }
}
