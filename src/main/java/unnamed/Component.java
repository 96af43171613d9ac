package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component a registrar declares: the class it is found under, the classes it needs one
 * instance of ({@link #dependencies}), those it needs all instances of ({@link #setDependencies}),
 * whether it is one of a set ({@link #multi}: found with getAll) and the factory that makes it.
 */
public final class Component {
    public final Class<?> type;
    public final Set<Class<?>> dependencies;
    public final Set<Class<?>> setDependencies;
    public final boolean multi;
    public final InstanceFactory factory;

    public Component(Class<?> type, Set<Class<?>> dependencies, Set<Class<?>> setDependencies, boolean multi, InstanceFactory factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.setDependencies = setDependencies;
        this.multi = multi;
        this.factory = factory;
    }

    /** A single component of {@code type} needing one instance of each of {@code dependencies}. */
    public static Component of(Class<?> type, InstanceFactory factory, Class<?>... dependencies) {
        return new Component(type, new HashSet<>(Arrays.asList(dependencies)), Collections.emptySet(), false, factory);
    }

    /** One member of the set of {@code type}, needing one instance of each of {@code dependencies}. */
    public static Component intoSet(Class<?> type, InstanceFactory factory, Class<?>... dependencies) {
        return new Component(type, new HashSet<>(Arrays.asList(dependencies)), Collections.emptySet(), true, factory);
    }
}
