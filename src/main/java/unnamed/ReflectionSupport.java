package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

// The project's copy of kotlin's Reflection holder: the factory that renders lambdas and classes
public final class ReflectionSupport {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
