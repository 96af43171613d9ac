/*
 * Resolves a string key to a value of any type.
 */
package unnamed;

public interface ValueLookup {
    Object lookup(String key);
}
