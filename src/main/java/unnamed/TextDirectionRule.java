/*
 * Declares one check: whether the given text, read up to the given length, is right-to-left.
 */
package unnamed;

public interface TextDirectionRule {
    boolean isRtl(CharSequence text, int length);
}
