package unnamed;

import android.view.View;

public final class InfoAccessibilityDelegate extends BaseAccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat nodeInfoCompat) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.nodeInfo);
        nodeInfoCompat.setParent(null);
    }
}
