package unnamed;

/** A group of widget runs solved together; a {@link LayoutWidget2} only keeps the one it is in. */
public final class LayoutGroup {
}
