package unnamed;

import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;

/** The part of a text field that runs its end icon: the field it belongs to. */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.context = textInputLayout.getContext();
    }
}
