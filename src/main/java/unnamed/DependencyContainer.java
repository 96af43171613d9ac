package unnamed;

import java.util.Set;

/** What a component's factory is given: the instances of the components it depends on. */
public interface DependencyContainer {
    <T> T get(Class<T> type);

    <T> ValueSource<T> getProvider(Class<T> type);

    <T> Set<T> getAll(Class<T> type);
}
