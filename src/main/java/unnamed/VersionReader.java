package unnamed;

/** A {@link LibraryVersions.Extractor} under the method name {@link RegistrarAdapter} implements. */
public interface VersionReader extends LibraryVersions.Extractor {
    String describeInstaller(Object context);

    @Override
    default String extract(Object context) {
        return describeInstaller(context);
    }
}
