package unnamed;

/** A library's name and version, one of the parts of the user agent. */
public abstract class StringPairBase {
    public abstract String first();

    public abstract String second();
}
