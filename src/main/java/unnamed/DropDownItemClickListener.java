/*
 * Handles a click on a drop-down list. It resolves the clicked item, records it on the owning
 * popup, passes the click on to the popup's own item-click listener if one is set, and then
 * dismisses the popup. A negative position means the click carried no row. In that case the item,
 * view, position and id are read from the popup list's current selection instead.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropDownPopup popup;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item;
        DropDownPopup dropDownPopup;
        long resolvedId = id;
        // With a negative position, the item is the list's selected item, or null when the popup
        // is not showing.
        if (position < 0) {
            dropDownPopup = this.popup;
            item = !dropDownPopup.popupController.isShowing() ? null : dropDownPopup.popupController.getListView().getSelectedItem();
        } else {
            dropDownPopup = this.popup;
            item = dropDownPopup.getAdapter().getItem(position);
        }

        DropDownPopup.setSelectedItem(this.popup, item);

        AdapterView.OnItemClickListener listener = this.popup.getOnItemClickListener();
        if (listener != null) {
            View selectedView = view;
            int selectedPos = position;
            long selectedViewId = resolvedId;
            // A missing view or a negative position makes all three values come from the list's
            // selection. When the popup is not showing they fall back to null, -1 and
            // Long.MIN_VALUE.
            if (view == null || position < 0) {
                dropDownPopup = this.popup;
                selectedView = !dropDownPopup.popupController.isShowing() ? null : dropDownPopup.popupController.getListView().getSelectedView();
                dropDownPopup = this.popup;
                selectedPos = !dropDownPopup.popupController.isShowing() ? -1 : dropDownPopup.popupController.getListView().getSelectedItemPosition();
                dropDownPopup = this.popup;
                selectedViewId = !dropDownPopup.popupController.isShowing() ? Long.MIN_VALUE : dropDownPopup.popupController.getListView().getSelectedItemId();
            }
            listener.onItemClick(this.popup.popupController.getListView(), selectedView, selectedPos, selectedViewId);
        }
        // The popup is dismissed on every click, whether or not a listener was set.
        this.popup.popupController.dismiss();
    }

    public DropDownItemClickListener(DropDownPopup popup) {
        this.popup = popup;
    }
}
