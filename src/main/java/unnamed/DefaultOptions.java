package unnamed;

// The options of a Play services API that takes none.
public final class DefaultOptions implements Api.Options {
    public static final DefaultOptions DEFAULT = new DefaultOptions();
}
