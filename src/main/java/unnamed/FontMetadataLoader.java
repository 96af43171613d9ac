/*
 * Fetches the font family from the provider and keeps the first font as a FontEntry, turning every
 * failure into a RuntimeException with a short reason. The metadata callback is guarded by lock,
 * and cleanUp clears it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

// Loads the emoji font's metadata from a font provider (emoji2's FontRequestMetadataLoader has no public
// type); TaskRunner2 kind 4 does the load and hands the repo, or the failure, to callback.
public final class FontMetadataLoader {
    public final Context context;
    public final FontRequest request;
    public final FontRequestEmojiCompatConfig.FontProviderHelper helper;
    public final Object lock = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback callback;

    public FontMetadataLoader(Context context, FontRequest request, FontRequestEmojiCompatConfig.FontProviderHelper helper) {
        // Keeps the application context, so the loader holds no activity or other short-lived
        // context while it waits.
        this.context = context.getApplicationContext();
        this.request = request;
        this.helper = helper;
    }

    public final FontEntry retrieveFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = this.helper.fetchFonts(this.context, this.request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        // Status 0 means ok; any other code, or a null or empty font list, ends the load with a
        // message that gives the reason.
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is used, even when the provider returns several.
        return new FontEntry(fonts[0]);
    }

    public final void cleanUp() {
        synchronized (this.lock) {
            this.callback = null;
        }
    }
}
