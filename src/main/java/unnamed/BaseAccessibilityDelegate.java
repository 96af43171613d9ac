package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;

/** An accessibility delegate whose subclasses start from the platform's default node info. */
public abstract class BaseAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final View.AccessibilityDelegate delegate = new View.AccessibilityDelegate();
}
