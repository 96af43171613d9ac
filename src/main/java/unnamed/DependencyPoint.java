package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A position (start, end, baseline) of a {@link LayoutWidget2}: once its one target point is solved it
 * resolves to the target's value plus its margin (or marginFactor times the solved size it depends on),
 * then tells the nodes that wait on it.
 */
public class DependencyPoint implements LayoutDependency {
    public final List<DependencyPoint> targets = new ArrayList<>();
    public final List<LayoutDependency> dependents = new ArrayList<>();
    public int margin;
    public int marginFactor;
    public DimensionNode marginDependency;
    public boolean resolved;
    public int value;

    public DependencyPoint(LayoutWidget2 run) {
    }

    public void resolve(int value) {
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (LayoutDependency dependent : dependents) {
            dependent.update(this);
        }
    }

    @Override
    public void update(LayoutDependency from) {
        DependencyPoint target = null;
        int count = 0;
        for (DependencyPoint point : targets) {
            if (!point.resolved) {
                return;
            }
            // the run's own size is waited on, not placed from
            if (!(point instanceof DimensionNode)) {
                target = point;
                count++;
            }
        }
        if (count != 1) {
            return;
        }
        if (marginDependency != null) {
            if (!marginDependency.resolved) {
                return;
            }
            margin = marginFactor * marginDependency.value;
        }
        resolve(target.value + margin);
    }
}
