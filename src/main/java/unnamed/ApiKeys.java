/*
 * Holds two string constants, each decoded once when the class is initialized.
 */
package unnamed;

public final class ApiKeys implements KeyHolder {
  public static final String primaryKey = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String secondaryKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});
}
