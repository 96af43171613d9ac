package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetStreamFetcher extends AssetFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override
    public final Object open(AssetManager assetManager, String str) throws IOException {
        return assetManager.open(str);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
