/*
 * Tracks which animators of an AnimatedTransition are running, adding each animator to the owner's
 * current set when it starts and removing it when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorTracker extends AnimatorListenerAdapter {
  public final AnimatedTransition owner;
  public final androidx.collection.ArrayMap<Animator, ?> pendingAnimators;

  public AnimatorTracker(AnimatedTransition owner, androidx.collection.ArrayMap<Animator, ?> pendingAnimators) {
    this.owner = owner;
    this.pendingAnimators = pendingAnimators;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // An ended animator leaves both the pending map and the owner's set; removing one that is
    // absent does nothing.
    pendingAnimators.remove(animator);
    owner.currentAnimators.remove(animator);
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    owner.currentAnimators.add(animator);
  }
}
