package unnamed;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

// One font a font provider returned: its file uri and result code (0 = ok), with the provider's FontInfo kept.
public final class FontEntry {
    public final FontsContractCompat.FontInfo info;
    public final Uri uri;
    public final int resultCode;

    public FontEntry(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.uri = info.getUri();
        this.resultCode = info.getResultCode();
    }
}
