package unnamed;

import java.util.Set;

/**
 * The {@link ComponentGraph} as one component's factory sees it: only the classes the component
 * declared can be asked for; any other fails with IllegalArgumentException.
 */
public final class RestrictedContainer implements DependencyContainer {
    public final ComponentGraph graph;
    public final Component component;

    public RestrictedContainer(ComponentGraph graph, Component component) {
        this.graph = graph;
        this.component = component;
    }

    public final void checkDeclared(Class<?> type, Set<Class<?>> declared) {
        if (!declared.contains(type)) {
            throw new IllegalArgumentException(this.component.type.getName() + ' ' + type.getName());
        }
    }

    @Override
    public final <T> T get(Class<T> type) {
        checkDeclared(type, this.component.dependencies);
        return this.graph.get(type);
    }

    @Override
    public final <T> ValueSource<T> getProvider(Class<T> type) {
        checkDeclared(type, this.component.dependencies);
        return this.graph.getProvider(type);
    }

    @Override
    public final <T> Set<T> getAll(Class<T> type) {
        checkDeclared(type, this.component.setDependencies);
        return this.graph.getAll(type);
    }
}
