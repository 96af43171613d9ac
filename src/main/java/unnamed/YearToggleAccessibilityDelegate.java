/*
 * Describes what the calendar's year toggle will do: while the day selector frame is visible, it
 * describes switching to year selection, and otherwise switching back to day selection.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.datepicker.MaterialCalendar;
import com.lorbenex.vip.R;

public final class YearToggleAccessibilityDelegate extends BaseAccessibilityDelegate {
    public final MaterialCalendar<?> picker;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The base node info is filled in first, so the description set below replaces any it
        // provided.
        delegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
        // requireView throws IllegalStateException if the fragment has no view yet.
        int string = picker.requireView().findViewById(R.id.mtrl_calendar_day_selector_frame).getVisibility() == View.VISIBLE
                ? R.string.mtrl_picker_toggle_to_year_selection :
                R.string.mtrl_picker_toggle_to_day_selection;
        info.setContentDescription(picker.getString(string));
    }

    public YearToggleAccessibilityDelegate(MaterialCalendar<?> picker) {
        super();
        this.picker = picker;
    }
}
