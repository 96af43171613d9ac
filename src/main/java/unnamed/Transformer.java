/*
 * Declares a single operation that maps one Value to another.
 */
package unnamed;

public interface Transformer {
    Value transform(Value value);
}
