/*
 * Wraps a Java Class as a value object whose equality, hash code and string form all come from
 * that class, for use wherever a ClassSupplier is needed without Kotlin reflection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClassReference implements ClassSupplier {
    public final Class<?> jClass;

    @Override
    public final Class<?> getType() {
        return this.jClass;
    }

    @Override
    public final boolean equals(Object other) {
        boolean isReference = other instanceof ClassReference;
        ClassReference reference = null;
        if (isReference) {
            reference = (ClassReference) other;
        }

        // Equal only to another ClassReference whose class is equal; null or any other type gives
        // false.
        return reference != null && Intrinsics.areEqual(this.jClass, reference.jClass);
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }

    public ClassReference(Class jClass) {
        // A null class is rejected here, so getType and hashCode never see null.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }
}
