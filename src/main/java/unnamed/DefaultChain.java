/*
 * Builds a transition set that fades views out, moves and resizes them, and fades views in, with
 * all three running at the same time.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public final class DefaultChain extends TransitionSet {
    public DefaultChain() {
        TransitionSet chainBase = this;
        chainBase.setOrdering(TransitionSet.ORDERING_TOGETHER);
        addTransition(new Fade(Fade.OUT));
        addTransition(new ChangeBounds());
        addTransition(new Fade(Fade.IN));
    }
}
