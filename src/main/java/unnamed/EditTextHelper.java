package unnamed;

import android.widget.EditText;

/** Attaches a text watcher and a shared editable factory to an {@link EditText}. */
public final class EditTextHelper {

  public final EditTextHelperImpl helper;

  public EditTextHelper(EditText editText) {
    Checks.checkNotNull(editText, "editText cannot be null");
    this.helper = new EditTextHelperImpl(editText);
  }

  public static class HelperBase {}

  public static final class EditTextHelperImpl extends HelperBase {

    public final EditText editText;
    public final InputTextWatcher watcher;

    public EditTextHelperImpl(EditText editText) {
      this.editText = editText;
      this.watcher = new InputTextWatcher(editText);
      this.editText.addTextChangedListener(watcher);
      if (SharedEditableFactory.instance == null) {
        // Lazily create the shared factory under its lock.
        synchronized (SharedEditableFactory.LOCK) {
          if (SharedEditableFactory.instance == null) {
            SharedEditableFactory.instance = new SharedEditableFactory();
          }
        }
      }

      this.editText.setEditableFactory(SharedEditableFactory.instance);
    }
  }
}
