/*
 * Gives hint text as a CharSequence, so styled text can be returned.
 */
package unnamed;

public interface HintProvider {
    CharSequence getHintText();
}
