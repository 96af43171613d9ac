/*
 * Maps a transition name to a pair of enter and exit animation resources and applies them with
 * overridePendingTransition on the given context, which must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.lorbenex.vip.R;

public final class TransitionAnimations {

  /**
   * Each key is decoded once at class initialization and compared against the caller's string.
   */
  public static final String pushLeftKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String leftToRightKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String bottomToUpKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String upToBottomTwoKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String fadeKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String rotateKey =
      ByteStringDecoder.decode(new byte[]{}, new byte[]{});

  public static void applyTransition(Context context, String transition) {
    // The cast throws ClassCastException for a context that is not an Activity, and transition
    // must not be null since equals is called on it.
    Activity activity = (Activity) context;
    // Keys are checked in declaration order and the first match wins; a name that matches none
    // leaves the default activity animation in place.
    if (transition.equals(pushLeftKey)) {
      activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    } else if (transition.equals(leftToRightKey)) {
      activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    } else if (transition.equals(bottomToUpKey)) {
      activity
          .overridePendingTransition(R.anim.bottom_to_up, R.anim.up_to_bottom);
    } else if (transition.equals(upToBottomTwoKey)) {
      activity
          .overridePendingTransition(R.anim.up_to_bottom2, R.anim.bottom_to_up2);
    } else if (transition.equals(fadeKey)) {
      activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    } else if (transition.equals(rotateKey)) {
      activity.overridePendingTransition(R.anim.rotatein_out, R.anim.rotateout_in);
    }
  }
}
