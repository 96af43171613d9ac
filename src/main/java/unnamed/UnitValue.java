/*
 * One shared instance whose toString() returns the text kotlin.Unit.
 */
package unnamed;

public final class UnitValue {
   public static final UnitValue instance = new UnitValue();

   @Override
   public final String toString() {
      return "kotlin.Unit";
   }
}
