package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsSetter extends ViewBoundsBase {
  public static boolean nativeLayoutEnabled = true;

  @Override
  @SuppressLint("NewApi")
  public void applyBounds(View view, int left, int top, int right, int bottom) {
    if (nativeLayoutEnabled) {
      try {
        view.setLeftTopRightBottom(left, top, right, bottom);
      } catch (NoSuchMethodError e) {
        // The method doesn't exist on the current platform; stop trying it.
        nativeLayoutEnabled = false;
      }
    }
  }
}
