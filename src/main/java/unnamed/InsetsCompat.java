/*
 * Immutable value holding four edge insets, convertible from a Rect or platform Insets and back to
 * platform Insets. Factories go through of(), which returns the shared ZERO for all-zero values.
 * Callers should therefore compare instances with equals rather than by identity.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class InsetsCompat {
  public final int left;
  public final int top;
  public final int right;
  public final int bottom;
  public static final InsetsCompat ZERO = new InsetsCompat(0, 0, 0, 0);

  @Override
  public final String toString() {
    StringBuilder sb = ReflectionUtils.newBuilder("Insets{left=");
    sb.append(left);
    sb.append(", top=");
    sb.append(top);
    sb.append(", right=");
    sb.append(right);
    sb.append(", bottom=");
    sb.append(bottom);
    sb.append('}');
    return sb.toString();
  }

  public InsetsCompat(int left, int top, int right, int bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  /**
   * Takes the larger value per edge; for example, (1,5,0,2) and (3,2,0,0) give (3,5,0,2).
   */
  public static InsetsCompat union(InsetsCompat a, InsetsCompat b) {
    return of(
            Math.max(a.left, b.left),
            Math.max(a.top, b.top),
            Math.max(a.right, b.right),
            Math.max(a.bottom, b.bottom));
  }

  public static InsetsCompat of(int left, int top, int right, int bottom) {
    if (left == 0 && top == 0 && right == 0 && bottom == 0) {
      return ZERO;
    }
    return new InsetsCompat(left, top, right, bottom);
  }

  public static InsetsCompat fromRect(Rect rect) {
    // The Rect's right and bottom are coordinates, copied as-is into the right and bottom insets.
    return of(rect.left, rect.top, rect.right, rect.bottom);
  }

  public static InsetsCompat fromInsets(Insets insets) {
    return of(insets.left, insets.top, insets.right, insets.bottom);
  }

  public final Insets toPlatformInsets() {
    // Platform Insets exists from API 29, so callers should only reach this on such devices.
    return Api29Impl.of(this.left, this.top, this.right, this.bottom);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    InsetsCompat insets = (InsetsCompat) o;

    if (bottom != insets.bottom) {
      return false;
    }
    if (left != insets.left) {
      return false;
    }
    if (right != insets.right) {
      return false;
    }
    if (top != insets.top) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Mixes the edges in field order with factor 31, consistent with equals comparing all four;
    // for example, (1,0,0,0) hashes to 29791.
    int result = left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  public static final class Api29Impl {
    public static Insets of(int left, int top, int right, int bottom) {
      return Insets.of(left, top, right, bottom);
    }
  }
}
