/*
 * Holds one static string, set once from StringDecoder.decode when the class is first loaded.
 */
package unnamed;

public final class TextResources {
    public static String privacyText = StringDecoder.decode(new byte[]{}, new byte[]{});
}
