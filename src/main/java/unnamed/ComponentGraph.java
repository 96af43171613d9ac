/*
 * Indexes components by the class they are found under, keeping non-multi ones in single and multi
 * ones as lists in sets. It then checks every single dependency against given and single before
 * anything is built. Lookups through get, getProvider and getAll all reach instanceOf, which
 * builds each component at most once under the graph's lock and caches it in instances. Given
 * instances are returned as they are and are never built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The components of an app: the instances it was given (its Context, the app itself) and the
 * registrars' components, each made once, when first asked for, through a
 * {@link RestrictedContainer} that lets its factory reach only what it declared. Every single
 * dependency must be given or declared: a missing one fails at construction.
 */
public final class ComponentGraph implements DependencyContainer {
    public final Map<Class<?>, Object> given;
    public final Map<Class<?>, Component> single = new HashMap<>();
    public final Map<Class<?>, List<Component>> sets = new HashMap<>();
    public final Map<Component, Object> instances = new HashMap<>();

    public ComponentGraph(List<Component> components, Map<Class<?>, Object> given) {
        this.given = given;
        for (Component component : components) {
            if (component.multi) {
                List<Component> list = this.sets.get(component.type);
                if (list == null) {
                    list = new ArrayList<>();
                    this.sets.put(component.type, list);
                }
                list.add(component);
            } else {
                // A second non-multi component of the same type, or one that would shadow a given
                // instance, is rejected with the type's name.
                if (this.single.containsKey(component.type) || given.containsKey(component.type)) {
                    throw new IllegalArgumentException(component.type.getName());
                }
                this.single.put(component.type, component);
            }
        }
        // Runs only after every component is indexed, so a dependency registered later in the list
        // still counts. Set dependencies are not checked here; getAll answers an empty set for a
        // type nobody contributes.
        for (Component component : components) {
            for (Class<?> dependency : component.dependencies) {
                if (!given.containsKey(dependency) && !this.single.containsKey(dependency)) {
                    throw new IllegalStateException(component.type.getName() + ' ' + dependency.getName());
                }
            }
        }
    }

    /**
     * Synchronized so concurrent callers share one instance; the lock is reentrant, so a factory
     * that asks the graph for its own dependencies on the same thread does not block. A null
     * result is not remembered, so the factory runs again on the next call.
     */
    public final synchronized Object instanceOf(Component component) {
        Object instance = this.instances.get(component);
        if (instance == null) {
            instance = component.factory.create(new RestrictedContainer(this, component));
            this.instances.put(component, instance);
        }
        return instance;
    }

    @Override
    public final <T> T get(Class<T> type) {
        if (this.given.containsKey(type)) {
            return type.cast(this.given.get(type));
        }
        Component component = this.single.get(type);
        return component == null ? null : type.cast(instanceOf(component));
    }

    @Override
    public final <T> ValueSource<T> getProvider(Class<T> type) {
        // Resolves on each call to the provider, not when the provider is made.
        return () -> get(type);
    }

    @Override
    public final <T> Set<T> getAll(Class<T> type) {
        // LinkedHashSet keeps registration order; instances that are equal to each other collapse
        // into one entry.
        Set<T> all = new LinkedHashSet<>();
        List<Component> list = this.sets.get(type);
        if (list != null) {
            for (Component component : list) {
                all.add(type.cast(instanceOf(component)));
            }
        }
        return all;
    }
}
