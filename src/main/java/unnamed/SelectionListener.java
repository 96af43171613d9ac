/*
 * Re-shows the popup list's selection highlight when an item is selected; clearing the selection
 * does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
  public final PopupController host;

  public SelectionListener(PopupController h) {
    this.host = h;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Position -1 means there is no valid item, and the list view may not exist yet.
    if(position != -1 && host.listView != null) {
      host.listView.setListSelectionHidden(false);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {}
}
