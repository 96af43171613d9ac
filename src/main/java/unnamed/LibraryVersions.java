package unnamed;

/** How the version of a library (or of the device) is read from the app's Context. */
public final class LibraryVersions {
    public interface Extractor {
        String extract(Object context);
    }
}
