package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontsContractCompat;

// Asks the font provider named in a query for its fonts (androidx FontsContractCompat does the work).
public final class FontProvider {
    public static FontFetchResult fetchFonts(Context context, FontQuery query) throws PackageManager.NameNotFoundException {
        return new FontFetchResult(FontsContractCompat.fetchFonts(context, null, query.request));
    }
}
