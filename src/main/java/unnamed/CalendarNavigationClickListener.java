package unnamed;

import android.view.View;

/** Moves the calendar to the page before the last visible one, if there is such a page. */
public final class CalendarNavigationClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c picker;
    public final com.google.android.material.datepicker.g adapter;

    public CalendarNavigationClickListener(com.google.android.material.datepicker.c picker, com.google.android.material.datepicker.g adapter) {
        this.picker = picker;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        int position = picker.f0().V0() - 1;
        if (position >= 0) {
            picker.h0(adapter.o(position));
        }
    }
}
