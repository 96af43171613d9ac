/*
 * Builds a user agent string from the name/version pairs given at construction plus those the
 * shared registry holds at call time. join formats each pair as first/second, sorts the strings
 * and joins them with single spaces. getUserAgent joins each set on its own and puts the
 * constructor's part first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The user agent: "name/version" of each library version the components give and of each one the
 * {@link VersionRegistry} holds, sorted, space-separated.
 */
public final class UserAgentSource {
    public final Set<StringPairBase> versions;
    public final VersionRegistry registry;

    public UserAgentSource(Set<StringPairBase> versions, VersionRegistry registry) {
        this.versions = versions;
        this.registry = registry;
    }

    public static String join(Set<StringPairBase> versions) {
        List<String> parts = new ArrayList<>();
        for (StringPairBase version : versions) {
            parts.add(version.first() + '/' + version.second());
        }
        Collections.sort(parts);
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    public final String getUserAgent() {
        String own = join(this.versions);
        Set<StringPairBase> registered = this.registry.getRegisteredVersions();
        if (registered.isEmpty()) {
            return own;
        }
        String others = join(registered);
        // Each part is sorted on its own: own "z/1" and registered {"b/2"} give "z/1 b/2", and an
        // empty own part gives just "b/2".
        return own.isEmpty() ? others : own + ' ' + others;
    }
}
