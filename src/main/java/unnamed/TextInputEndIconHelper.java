/*
 * Supplies an EndIconDelegate bound to the given TextInputLayout, adding no behaviour of its own.
 */
package unnamed;

public final class TextInputEndIconHelper extends EndIconDelegate {
    public TextInputEndIconHelper(com.google.android.material.textfield.TextInputLayout owner) {
        super(owner);
    }
}
