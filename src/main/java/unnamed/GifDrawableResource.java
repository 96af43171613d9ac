package unnamed;

import android.graphics.Bitmap;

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
        FrameLoader frameLoader = ((GifDrawable) this.drawable).state.frameLoader;
        return frameLoader.decoder.getByteSize() + frameLoader.extraSize;
    }

    @Override
    public final void recycle() {
        ((GifDrawable) this.drawable).stop();
        GifDrawable gifDrawable = (GifDrawable) this.drawable;
        gifDrawable.isRecycled = true;
        FrameLoader frameLoader = gifDrawable.state.frameLoader;
        frameLoader.callbacks.clear();
        Bitmap firstFrame = frameLoader.firstFrame;
        if (firstFrame != null) {
            frameLoader.bitmapPool.put(firstFrame);
            frameLoader.firstFrame = null;
        }
        frameLoader.running = false;
        FrameLoader.FrameTarget current = frameLoader.current;
        if (current != null) {
            frameLoader.requestManager.clear(current);
            frameLoader.current = null;
        }
        FrameLoader.FrameTarget next = frameLoader.next;
        if (next != null) {
            frameLoader.requestManager.clear(next);
            frameLoader.next = null;
        }
        FrameLoader.FrameTarget pending = frameLoader.pending;
        if (pending != null) {
            frameLoader.requestManager.clear(pending);
            frameLoader.pending = null;
        }
        frameLoader.decoder.clear();
        frameLoader.cleared = true;
    }

    @Override
    public final Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }
}
