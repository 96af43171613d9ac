/*
 * On each create call, pairs the fixed component name with the string the resolver extracts from
 * the container's Context, returning them as a new StringPair.
 */
package unnamed;

import android.content.Context;

public final class TokenComponentFactory implements InstanceFactory {
    public final String componentName;
    public final LibraryVersions.Extractor resolver;

    public TokenComponentFactory(String componentName, LibraryVersions.Extractor resolver) {
        this.componentName = componentName;
        this.resolver = resolver;
    }

    @Override
    public final Object create(DependencyContainer container) {
        String name = this.componentName;
        String service = this.resolver.extract(container.get(Context.class));
        return new StringPair(name, service);
    }
}
