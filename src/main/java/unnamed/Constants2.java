/*
 * Holds six static strings, each produced by StringCodec.decode when the class is first
 * initialized; the fields are not final, so other code can reassign them.
 */
package unnamed;

public final class Constants2 {
   public static String firstKey = StringCodec.decode(new byte[]{}, new byte[]{});
   public static String secondKey = StringCodec.decode(new byte[]{}, new byte[]{});
   public static String thirdKey = StringCodec.decode(new byte[]{}, new byte[]{});
   public static String fourthKey = StringCodec.decode(new byte[]{}, new byte[]{});
   public static String base = StringCodec.decode(new byte[]{}, new byte[]{});
   public static String version = StringCodec.decode(new byte[]{}, new byte[]{});

   public Constants2() {
   }
}
