package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

// A transition as far as its animator tracking goes: the animators it runs now
public class AnimatedTransition {
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}
