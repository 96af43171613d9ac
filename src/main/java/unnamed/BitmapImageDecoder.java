/*
 * Decodes an image source through ImageDecoder. The output size is chosen in the header callback
 * from the SampleStrategy stored in the options, and the bitmap is wrapped as a Glide resource
 * tied to a BitmapPoolAdapter.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Size;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * Decodes an {@link ImageDecoder.Source} into a bitmap scaled by the options' {@link SampleStrategy}
 * to the requested size ({@code Integer.MIN_VALUE}: the image's own size).
 */
public final class BitmapImageDecoder {
    public final BitmapPool bitmapPool = new BitmapPoolAdapter();

    public final Resource<Bitmap> decode(ImageDecoder.Source source, int width, int height, OptionsKey options) throws IOException {
        SampleStrategy strategy = options.get(SampleStrategy.OPTION);
        // The lambda runs once the header has been read, so the image's real size is known before
        // the target size is set.
        Bitmap result = ImageDecoder.decodeBitmap(source, (decoder, info, src) -> {
            Size size = info.getSize();
            int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
            int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
            // Example: a 400x200 image with a target of 100x100 and a factor of 0.25 gives a
            // 100x50 bitmap after rounding.
            float scale = strategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
            decoder.setTargetSize(Math.round(scale * size.getWidth()), Math.round(scale * size.getHeight()));
        });
        return BitmapResource.obtain(result, this.bitmapPool);
    }
}
