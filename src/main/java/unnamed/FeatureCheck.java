package unnamed;

// A pending check whether an API's client has gained a feature a call needs: kept by the connection, and
// run again by the API client manager (messages 15 and 16) until it gives up.
public final class FeatureCheck {
    public final GoogleApiKey<?> key;
    public final Feature feature;

    public FeatureCheck(GoogleApiKey<?> key, Feature feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FeatureCheck) {
            FeatureCheck check = (FeatureCheck) other;
            return java.util.Objects.equals(key, check.key) && java.util.Objects.equals(feature, check.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(key, feature);
    }
}
