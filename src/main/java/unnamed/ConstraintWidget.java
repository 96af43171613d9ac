package unnamed;

/**
 * A widget placed by the constraint solver: its measured size and baseline, how each side is sized,
 * its size bounds, ratio, percents and biases, and its horizontal and vertical runs.
 */
public class ConstraintWidget {
    public ConstraintWidget parent;
    public LayoutWidget2 horizontalRun;
    public VerticalRun verticalRun;
    // how each side is sized: 1 fixed, 2 wrap content, 3 match constraints, 4 match parent
    public final int[] dimensions = {1, 1};
    // how a match-constraints side was resolved: 4 = from the dimension ratio
    public final int[] dimensionBehaviour = new int[2];
    public float dimensionRatio;
    public float widthPercent = 1f;
    public float heightPercent = 1f;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    // whether the widget has a baseline, and its distance from the top
    public boolean wrapContent;
    public int baselineDistance;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
