package unnamed;

import android.view.View;

/**
 * Listener used to apply insets.
 */
public interface InsetsListener {

    androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets);
}
