/*
 * Passes ConstraintWidget sizing to an external Measurer through one reused Measure object:
 * measure loads a widget's dimension codes and current size into it, lets the Measurer fill in
 * results, then writes them back to the widget. applyBounds sets the root container's size and
 * runs its layout.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

public final class ConstraintMeasurer
{
	/**
	 * The minimums are zeroed while width and height are set and restored afterwards, so the new
	 * size is applied with no minimum in force before layout() runs.
	 */
	public final void applyBounds(final ConstraintWidgetContainer layoutWidget, int width, int height) {
		final int savedX = layoutWidget.getMinWidth();
		final int savedY = layoutWidget.getMinHeight();
		layoutWidget.setMinWidth(0);
		layoutWidget.setMinHeight(0);
		layoutWidget.setWidth(width);
		layoutWidget.setHeight(height);
		layoutWidget.setMinWidth(savedX);
		layoutWidget.setMinHeight(savedY);
		this.layout.layout();
	}

	public final boolean measure(
		Measurer measurer, 
		final ConstraintWidget constraintWidget, 
		final boolean forceLayout
	) {
		final Measure measure = this.measure;
		final int[] dimensions = constraintWidget.dimensions;
		measure.width = dimensions[0];
		measure.height = dimensions[1];
		measure.currentWidth = constraintWidget.getWidth();
		this.measure.currentHeight = constraintWidget.getHeight();
		final Measure current = this.measure;
		current.needsMeasure = false;
		current.forceLayout = forceLayout;
		final boolean horizontalMatch = current.width == 3;
		final boolean verticalMatch = current.height == 3;
		final boolean horizontalRatio = horizontalMatch && constraintWidget.dimensionRatio > 0.0f;
		final boolean verticalRatio = verticalMatch && constraintWidget.dimensionRatio > 0.0f;
		// Example: width code 3, dimensionRatio 1.5 and dimensionBehaviour[0] equal to 4 turn the
		// width code into 1 before the Measurer sees it; a ratio of 0 leaves the code at 3.
		if (horizontalRatio && constraintWidget.dimensionBehaviour[0] == 4) {
			current.width = 1;
		}
		if (verticalRatio && constraintWidget.dimensionBehaviour[1] == 4) {
			current.height = 1;
		}
		// The Measurer must fill measuredWidth, measuredHeight and baseline, and may set
		// needsMeasure, which was cleared above.
		measurer.measure(constraintWidget, current);
		constraintWidget.setWidth(this.measure.measuredWidth);
		constraintWidget.setHeight(this.measure.measuredHeight);
		final Measure result = this.measure;
		constraintWidget.wrapContent = result.wrapContent;
		// The baseline distance is stored first; a positive one overrides the flag.
		constraintWidget.wrapContent = (constraintWidget.baselineDistance = result.baseline) > 0;
		// forceLayout is reset so the shared Measure does not carry it into the next call; the
		// result is true only if the Measurer set needsMeasure.
		result.forceLayout = false;
		return result.needsMeasure;
	}

	public ConstraintWidgetContainer layout;
	
	public final ArrayList<ConstraintWidget> children = new ArrayList<>();

	public Measure measure = new Measure();

	public ConstraintMeasurer(final ConstraintWidgetContainer layout) {
		this.layout = layout;
	}

	public interface Measurer
    {
		void measure(ConstraintWidget widget, Measure measure);
    }

	public static final class Measure
    {
		public int width;
		public int height;
		public int currentWidth;
		public int currentHeight;
		public int measuredWidth;
		public int measuredHeight;
		public int baseline;
		public boolean wrapContent;
		public boolean needsMeasure;
		public boolean forceLayout;
	}
}
