/*
 * Copies each focus change into the InputField's focused flag and refreshes its state; losing
 * focus also deactivates the field and clears its dirty flag.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements android.view.View.OnFocusChangeListener {
   public final InputField inputField;

   public FocusChangeListener(InputField inputField) {
      this.inputField = inputField;
   }

   @Override
   public final void onFocusChange(View view, boolean isFocused) {
      InputField i = this.inputField;
      i.focused = isFocused;
      i.updateState();
      if (!isFocused) {
         i.setActive(false);
         i.dirty = false;
      }

   }
}
