/*
 * An interface whose only content is a nested, memberless interface named Empty.
 */
package unnamed;

public interface Markers {
    public interface Empty {
    }
}
