/*
 * When the splash animation ends, it starts Main and finishes Splash so that Back does not return
 * to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.lorbenex.vip.Activities.Main;
import com.lorbenex.vip.Activities.Splash;

public final class AnimationListener extends AnimatorListenerAdapter {
    public final Splash splash;

    public AnimationListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.splash.startActivity(new Intent(this.splash, Main.class));
        this.splash.finish();
    }
}
