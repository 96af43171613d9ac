package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a {@link PopupController}: while its selection is hidden it acts as in touch mode,
 * so the selector is not drawn; a selected item ({@link SelectionListener}) shows it again.
 */
public class DropDownList extends ListView {
    public boolean listSelectionHidden;

    public DropDownList(Context context) {
        super(context);
    }

    public final void setListSelectionHidden(boolean hide) {
        listSelectionHidden = hide;
    }

    @Override
    public boolean isInTouchMode() {
        return listSelectionHidden || super.isInTouchMode();
    }
}
