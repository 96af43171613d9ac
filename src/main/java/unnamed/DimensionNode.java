package unnamed;

/** The size node of a {@link LayoutWidget2}: resolved to its length; wrapValue is its content's size. */
public class DimensionNode extends DependencyPoint {
    public int wrapValue;

    public DimensionNode(LayoutWidget2 run) {
        super(run);
    }
}
