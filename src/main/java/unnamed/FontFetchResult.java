package unnamed;

import androidx.core.provider.FontsContractCompat;

// What a font provider answered: a status code (0 = ok, 1 = wrong certificates, 2 = unexpected data) and its fonts.
public final class FontFetchResult {
    public final int statusCode;
    public final FontEntry[] fonts;

    public FontFetchResult(FontsContractCompat.FontFamilyResult result) {
        this.statusCode = result.getStatusCode();
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        if (infos == null) {
            this.fonts = null;
        } else {
            this.fonts = new FontEntry[infos.length];
            for (int i = 0; i < infos.length; i++) {
                this.fonts[i] = new FontEntry(infos[i]);
            }
        }
    }
}
