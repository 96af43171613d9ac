package unnamed;

import android.view.View;

// An action run on a view (an accessibility action); true when it was handled
public interface ClickCallback {
    boolean onClick(View view);
}
