/*
 * Forwards typeface events to the listener's FontState: each entry point ends in handleTypeface,
 * which, unless paused is set, clears the pending flag when the given typeface matches.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceUpdater extends ViewHost implements FontLoader.Callback<Typeface>
{
	
	public boolean paused;
	
	public final Callback listener;
	
	public final Typeface typeface;

	public final void handleTypeface(final Typeface typeface) {
		if (!this.paused) 
		{
			// The listener is cast to FontHolder, so a listener of any other type throws
			// ClassCastException.
			final FontState fontState = ((FontHolder) this.listener).fontState;
			if (fontState.matches(typeface))
				fontState.setPending(false);
		}
	}

	public TypefaceUpdater(final Callback listener, final Typeface typeface) {
		this.typeface = typeface;
		this.listener = listener;
	}

	/**
	 * The display state value is ignored; the typeface stored at construction is checked instead.
	 */
	@Override
	public final void setDisplayState(final int n) {
		this.handleTypeface(this.typeface);
	}

	@Override
	public final void applyTypeface(final Typeface typeface, final boolean b) {
		this.handleTypeface(typeface);
	}

	// A font request's reply (DispatchRunnable case 0 hands it on the main thread)
	@Override
	public final void onFontLoaded(final Typeface typeface) {
		this.applyTypeface(typeface, false);
	}

	public interface Callback
    {
    }
}
