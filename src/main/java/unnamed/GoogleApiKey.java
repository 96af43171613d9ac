package unnamed;

import java.util.Arrays;

// The key of a Play services API client (GoogleApi) in the API client manager: the API and the caller's
// attribution tag. Clients with equal keys share one connection. (Play services names it ApiKey; that name
// is the measurement's key record here.)
public final class GoogleApiKey<O extends Api.Options> {
    public final Api<O> api;
    public final String tag;
    public final int hash;

    public GoogleApiKey(Api<O> api, String tag) {
        this.api = api;
        this.tag = tag;
        this.hash = Arrays.hashCode(new Object[]{api, tag});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GoogleApiKey)) {
            return false;
        }
        GoogleApiKey<?> key = (GoogleApiKey<?>) other;
        return java.util.Objects.equals(api, key.api) && java.util.Objects.equals(tag, key.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
