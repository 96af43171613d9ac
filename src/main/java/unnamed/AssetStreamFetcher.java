/*
 * Gives Glide the bytes of an app asset: the base fetcher calls loadResource with the stored path
 * and later hands that same stream back to close.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetPathFetcher<InputStream> {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public final void close(InputStream stream) throws IOException {
        stream.close();
    }

    @Override
    public final InputStream loadResource(AssetManager assetManager, String str) throws IOException {
        // The path is relative to the assets folder, and each call opens a new stream.
        return assetManager.open(str);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        // Tells Glide which data type this fetcher yields.
        return InputStream.class;
    }
}
