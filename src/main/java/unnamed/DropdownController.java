package unnamed;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

// Keeps a dropdown field's end icon in step with its popup: the icon shows checked while the popup
// is open (TaskRunner2 kind 6 syncs it after the text changes).
public final class DropdownController {
    public final AutoCompleteTextView dropdownView;
    public final Checkable endIcon;
    public boolean popupShowing;

    public DropdownController(AutoCompleteTextView dropdownView, Checkable endIcon) {
        this.dropdownView = dropdownView;
        this.endIcon = endIcon;
    }

    public final void updateDropdownState(boolean showing) {
        if (this.endIcon.isChecked() != showing) {
            this.endIcon.setChecked(showing);
        }
    }
}
