package unnamed;

import android.view.View;
import android.widget.Checkable;

import com.google.android.material.textfield.TextInputLayout;
import com.lorbenex.vip.R;

/**
 * The drop-down end icon of a text field: the icon is activated while the field has focus
 * ({@link FocusChangeListener}) and checked while the drop-down is open; {@link #dirty} marks a
 * drop-down that was just dismissed.
 */
public class InputField extends EndIconDelegate {
    public boolean focused;
    public boolean dirty;
    public boolean active;

    public InputField(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public final void updateState() {
        textInputLayout.setEndIconActivated(focused);
    }

    public final void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            View icon = textInputLayout.findViewById(R.id.text_input_end_icon);
            if (icon instanceof Checkable) {
                ((Checkable) icon).setChecked(active);
            }
            textInputLayout.refreshEndIconDrawableState();
        }
    }
}
