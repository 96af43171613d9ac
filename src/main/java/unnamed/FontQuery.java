package unnamed;

import androidx.core.provider.FontRequest;

// A downloadable-font request; id names it (provider authority, package and query) for caching.
public final class FontQuery {
    public final FontRequest request;
    public final String id;

    public FontQuery(FontRequest request) {
        this.request = request;
        this.id = request.getIdentifier();
    }
}
