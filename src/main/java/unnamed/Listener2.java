/*
 * Adds no members; any implementer is simply an ObjectEncoder.
 */
package unnamed;

public interface Listener2 extends ObjectEncoder {
}
