/*
 * Accessibility delegate that fills node info through the wrapped delegate, then sets the node's
 * parent to null, so the reported node carries no parent view.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class InfoAccessibilityDelegate extends BaseAccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfoCompat) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.unwrap());
        nodeInfoCompat.setParent(null);
    }
}
