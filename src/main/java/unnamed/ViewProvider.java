package unnamed;

import java.util.Set;

// What a container of components gives out: one instance of a class, or all registered for it
// (ViewHost's container kind).
public interface ViewProvider {
    Object getInstance(Class clazz);

    Set getAll(Class clazz);
}
