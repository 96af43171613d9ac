/*
 * A value key for a payload encoding: two keys are equal exactly when their names are equal, and
 * the hash comes from the name, so keys work in hash maps.
 */
package unnamed;

/** A payload encoding, known by its name. */
public final class ProviderKey {
    public final String name;

    public ProviderKey(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ProviderKey && this.name.equals(((ProviderKey) other).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}
