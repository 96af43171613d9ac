package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Provides the {@link OnBackPressedDispatcher} for this owner.
 */
public interface OnBackPressedOwner extends androidx.lifecycle.LifecycleOwner {

        /**
         * @return The {@code OnBackPressedDispatcher}.
         */
        OnBackPressedDispatcher getOnBackPressedDispatcher();
    }
