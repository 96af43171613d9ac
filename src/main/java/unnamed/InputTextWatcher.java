/*
 * onTextChanged processes only the newly inserted range once EmojiCompat has loaded; while it is
 * still loading, it registers a single reused InitCallback whose onInitialized calls processWhole
 * to process the full text and put the selection back. The enabled flag gates both paths.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Watches an {@link EditText} of {@link EditTextHelper}: typed text is run through {@link EmojiCompat}
 * where it is configured; while its font loads, the whole text is processed once it is in.
 */
public final class InputTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public InitCallback initCallback;

    public InputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
        // Skips the layout editor preview, a disabled watcher, and the time before EmojiCompat is
        // configured, so EmojiCompat.get() is only reached once it is.
        if (editText.isInEditMode() || !enabled || !EmojiCompat.isConfigured()) {
            return;
        }
        // before > after: text was deleted
        if (before <= after && text instanceof Spannable) {
            int state = EmojiCompat.get().getLoadState();
            if (state == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                // Only the inserted span start to start+after is scanned, with no cap on emoji
                // count; for example, typing 2 chars at offset 5 processes 5 to 7.
                EmojiCompat.get().process(text, start, start + after, Integer.MAX_VALUE, EmojiCompat.REPLACE_STRATEGY_DEFAULT);
            } else if (state == EmojiCompat.LOAD_STATE_LOADING || state == EmojiCompat.LOAD_STATE_DEFAULT) {
                // One callback is made and reused, so repeated edits during loading register the
                // same object.
                if (initCallback == null) {
                    initCallback = new InitCallback(this);
                }
                EmojiCompat.get().registerInitCallback(initCallback);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    /** Processes the whole text once EmojiCompat has loaded, keeping the selection. */
    public final void processWhole() {
        Editable text = editText.getEditableText();
        if (enabled && text != null) {
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            EmojiCompat.get().process(text);
            // The selection is read before processing and restored from whichever ends are
            // non-negative, so processing does not leave the cursor elsewhere.
            if (start >= 0 && end >= 0) {
                Selection.setSelection(text, start, end);
            } else if (start >= 0) {
                Selection.setSelection(text, start);
            } else if (end >= 0) {
                Selection.setSelection(text, end);
            }
        }
    }

    public static final class InitCallback extends EmojiCompat.InitCallback {
        public final InputTextWatcher watcher;

        public InitCallback(InputTextWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public final void onInitialized() {
            watcher.processWhole();
        }
    }
}
