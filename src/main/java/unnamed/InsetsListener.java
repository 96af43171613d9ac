package unnamed;

import android.view.View;

/**
 * Listener used to apply insets.
 */
public interface InsetsListener {

    ViewInsets onApplyWindowInsets(View v, ViewInsets insets);
}
