package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

// Maps a font file given by a content uri into memory; null when it cannot be opened.
public final class FontFileUtil {
    public static ByteBuffer mapFile(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}
