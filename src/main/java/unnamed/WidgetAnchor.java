package unnamed;

/** A side (or the baseline) of a {@link ConstraintWidget}, connected to a side of another widget. */
public class WidgetAnchor {
    public enum Type { NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE }

    public final ConstraintWidget owner;
    public final Type type;
    public WidgetAnchor target;
    public int margin;

    public WidgetAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}
