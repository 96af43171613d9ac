/*
 * Wraps an animated GIF drawable as a Glide resource. It reports the drawable's byte size,
 * prepares the first frame for drawing on initialize, and stops the animation before releasing the
 * drawable on recycle.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public final void initialize() {
        ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
    }

    @Override
    public final int getSize() {
        return this.drawable.getSize();
    }

    @Override
    public final void recycle() {
        ((GifDrawable) this.drawable).stop();
        this.drawable.recycle();
    }

    @Override
    public final Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }
}
