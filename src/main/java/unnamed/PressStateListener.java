/*
 * Touch listener that passes a target view and fixed values to JsonCheck.applyState on press and
 * on release, and always returns false so the touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * A generalized {@link View.OnTouchListener} that can be set on any {@link View} to automatically
 * set a specific state based on touch state.
 */
public final class PressStateListener implements View.OnTouchListener {

  public final View targetView;
  public final int downTag;
  public final int upValue;
  public final int downValue;

  public PressStateListener(View targetView) {
    this.targetView = targetView;
    this.downValue = 10;
    this.downTag = -14838;
    this.upValue = 0;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    View targetView = this.targetView;
    int downValue = this.downValue;
    int downTag = this.downTag;
    int upValue = this.upValue;
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      // On press, applyState receives downValue 10 and downTag -14838.
      JsonCheck.applyState(targetView, downValue, downTag);
      return false;
    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL
        || motionEvent.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
      // Release, cancel and hover exit pass downValue with upValue 0 in place of the tag, so the
      // second argument is 10 in both calls.
      JsonCheck.applyState(targetView, downValue, upValue);
    }

    return false;
  }
}
