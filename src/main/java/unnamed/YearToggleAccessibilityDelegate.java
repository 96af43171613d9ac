package unnamed;

import android.view.View;

import com.lorbenex.vip.R;

public final class YearToggleAccessibilityDelegate extends AccessibilityDelegateBase {
    public final com.google.android.material.datepicker.c picker;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.raw);
        int string = picker.m0.getVisibility() == View.VISIBLE
                ? R.string.mtrl_picker_toggle_to_year_selection :
                R.string.mtrl_picker_toggle_to_day_selection;
        info.setContentDescription(picker.y(string));
    }

    public YearToggleAccessibilityDelegate(com.google.android.material.datepicker.c picker) {
        super();
        this.picker = picker;
    }
}
