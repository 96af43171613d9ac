package unnamed;

/** The vertical run of a {@link ConstraintWidget}: a {@link LayoutWidget2} that also places the baseline. */
public abstract class VerticalRun extends LayoutWidget2 {
    public final DependencyPoint baseline = new DependencyPoint(this);

    public VerticalRun(ConstraintWidget owner) {
        super(owner);
    }
}
