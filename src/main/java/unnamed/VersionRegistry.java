package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The library versions registered for the whole process, besides those the components give. */
public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final Set<StringPairBase> versions = new HashSet<>();

    public final synchronized void register(StringPairBase version) {
        this.versions.add(version);
    }

    public final synchronized Set<StringPairBase> getRegisteredVersions() {
        return Collections.unmodifiableSet(new HashSet<>(this.versions));
    }
}
