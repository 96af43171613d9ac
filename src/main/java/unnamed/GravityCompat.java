/*
 * Static pass-throughs to the platform Gravity helpers. They place an object of a given size
 * inside a container rect, or fit a rect to the display, and write the result into outRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;

public final class GravityCompat {

  /** See {@link android.view.Gravity#apply Gravity.apply()}. */
  public static void applyGravity(int gravity, int w, int h, Rect container, int xAdj, int yAdj,
      Rect outRect, int layoutDirection) {
    // xAdj and yAdj offset the placed rect from the position that gravity picks.
    Gravity.apply(gravity, w, h, container, xAdj, yAdj, outRect, layoutDirection);
  }

  /** See {@link android.view.Gravity#apply Gravity.apply()}. */
  public static void applyGravityInRect(
      int gravity,
      int w,
      int h,
      Rect container,
      Rect outRect,
      int layoutDirection) {

    Gravity.apply(gravity, w, h, container, outRect, layoutDirection);
  }

  /** See {@link android.view.Gravity#applyDisplay Gravity.applyDisplay()}. */
  public static void applyDisplayGravity(int gravity, Rect inRect, Rect outRect,
      int layoutDirection) {
    Gravity.applyDisplay(gravity, inRect, outRect, layoutDirection);
  }
}
