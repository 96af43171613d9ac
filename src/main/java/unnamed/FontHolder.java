package unnamed;

// The font user a TypefaceUpdater reports to: holds the state the arriving typeface goes into.
public final class FontHolder implements TypefaceUpdater.Callback {
    public final FontState fontState;

    public FontHolder(FontState fontState) {
        this.fontState = fontState;
    }
}
