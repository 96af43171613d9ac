/*
 * Base app-level Glide module whose applyOptions is final and empty, so the builder keeps its
 * defaults.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public abstract class GlideModuleBase
        extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder glide) {
    }
}
