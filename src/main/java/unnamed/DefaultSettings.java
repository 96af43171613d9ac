/*
 * Declares an empty subclass of MapUtils that adds no members.
 */
package unnamed;

public class DefaultSettings extends MapUtils {

}
