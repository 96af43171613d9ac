/*
 * An auto-complete field that feeds a ListPopupWindow the same adapter as its own drop-down, and
 * shows that popup instead when touch exploration is on. The constructor wires the popup,
 * setAdapter keeps both adapters in step, and setSelectedItem writes a pick back into the field's
 * text.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

/**
 * An auto-complete field whose drop-down, under touch exploration, is a modal list popup
 * ({@link #popupController}); a pick there goes through {@link DropDownItemClickListener}.
 */
public class DropDownPopup extends AppCompatAutoCompleteTextView {
    public final ListPopupWindow popupController;

    public DropDownPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        popupController = new ListPopupWindow(getContext());
        popupController.setModal(true);
        popupController.setAnchorView(this);
        // With no input method needed, the popup may cover the keyboard rather than make room for
        // it.
        popupController.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        // At construction the field's adapter may still be null; setAdapter hands the popup the
        // real one later.
        popupController.setAdapter(getAdapter());
        popupController.setOnItemClickListener(new DropDownItemClickListener(this));
    }

    @Override
    public final <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        popupController.setAdapter(getAdapter());
    }

    @Override
    public final void showDropDown() {
        AccessibilityManager manager = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager != null && manager.isTouchExplorationEnabled()) {
            // The modal popup shows the full adapter list instead of the field's own filtered
            // drop-down.
            popupController.show();
        } else {
            super.showDropDown();
        }
    }

    public static void setSelectedItem(DropDownPopup popup, Object item) {
        // Passing false keeps setText from filtering, so writing the pick does not reopen the
        // suggestions.
        popup.setText(popup.convertSelectionToString(item), false);
    }
}
