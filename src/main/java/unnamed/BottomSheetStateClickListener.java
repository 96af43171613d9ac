/*
 * Click callback that, when its view is clicked, sets the stored BottomSheetBehavior to the state
 * fixed at construction and then returns true.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateClickListener implements ClickCallback
{
	public final int state;
	
	public final BottomSheetBehavior behavior;
	
	@Override
	public final boolean onClick(final View view) 
	{
		this.behavior.setState(state);
		return true;
	}

	public BottomSheetStateClickListener(final BottomSheetBehavior behavior, final int state) 
	{
		this.behavior = behavior;
		this.state = state;
	}
}
