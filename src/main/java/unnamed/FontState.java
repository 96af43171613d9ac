package unnamed;

import android.graphics.Typeface;

// The typeface a text is drawn with, and whether it still waits for a requested font
// (what TypefaceUpdater updates when the font arrives, or the fallback when it fails).
public final class FontState {
    public Typeface typeface;
    public boolean pending;

    // Takes the typeface if it is not the one in use; true when it was taken.
    public final boolean matches(Typeface typeface) {
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }
}
