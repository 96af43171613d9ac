package unnamed;

// A call needs a feature the Play services app's client lacks (or has only in an older version).
public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        super("Missing " + feature.name + " version " + feature.getVersion());
        this.feature = feature;
    }
}
