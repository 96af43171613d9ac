package unnamed;

public final class TextInputEndIconHelper extends EndIconDelegate {
    public TextInputEndIconHelper(com.google.android.material.textfield.a owner) {
        super(owner);
    }
}
