package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;
import com.lorbenex.vip.R;

/** Moves the calendar to the page before the last visible one, if there is such a page. */
public final class CalendarNavigationClickListener implements View.OnClickListener {
    public final MaterialCalendar<?> picker;

    public CalendarNavigationClickListener(MaterialCalendar<?> picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView months = picker.requireView().findViewById(R.id.mtrl_calendar_months);
        int position = ((LinearLayoutManager) months.getLayoutManager()).findLastVisibleItemPosition() - 1;
        if (position >= 0) {
            // the calendar takes its current month from the page the list settles on
            months.smoothScrollToPosition(position);
        }
    }
}
