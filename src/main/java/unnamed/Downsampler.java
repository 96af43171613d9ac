/*
 * Decodes in two passes: first only the bounds, to fix a power-of-two sample size from the
 * strategy's scale, then the sampled bitmap. That bitmap is then resized to the exact scaled size
 * and turned by its EXIF orientation. Each intermediate bitmap that is replaced goes back to the
 * bitmap pool.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.IOException;
import java.util.List;

/**
 * Decodes an image from a {@link FileDescriptorLoader} scaled by the options' {@link SampleStrategy} to the
 * requested size ({@code Integer.MIN_VALUE}: the image's own size) and turned upright by its EXIF orientation;
 * gives null where the data is no image.
 */
public final class Downsampler {
    /** Callbacks that do nothing: no caller needs a hook into the decode. */
    public static final com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks DEFAULT = new com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks() {
        @Override
        public void onObtainBounds() {
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) {
        }
    };

    public final List<ImageHeaderParser> parsers;
    public final BitmapPool bitmapPool;
    public final ArrayPool byteArrayPool;

    public Downsampler(List<ImageHeaderParser> parsers, BitmapPool bitmapPool, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
    }

    public final Resource<Bitmap> decodeWith(FileDescriptorLoader loader, int width, int height, OptionsKey options,
            com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks callbacks) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and returns no
        // pixels.
        loader.decodeBitmap(bounds);
        callbacks.onObtainBounds();
        int orientation = loader.getImageOrientation();
        int degrees = TransformationUtils.getExifOrientationDegrees(orientation);
        // For a turn of 90 or 270 degrees, width and height are swapped so sizes are compared as
        // shown; a 4000x3000 photo turned 90 is compared as 3000x4000.
        boolean turned = degrees == 90 || degrees == 270;
        int sourceWidth = turned ? bounds.outHeight : bounds.outWidth;
        int sourceHeight = turned ? bounds.outWidth : bounds.outHeight;
        int targetWidth = width == Integer.MIN_VALUE ? sourceWidth : width;
        int targetHeight = height == Integer.MIN_VALUE ? sourceHeight : height;
        SampleStrategy strategy = options.get(SampleStrategy.OPTION);
        float scale = strategy.getScaleFactor(sourceWidth, sourceHeight, targetWidth, targetHeight);
        // Sample by a power of two, rounding up only where the strategy saves memory over quality.
        int sampleSize = Math.max(1, Integer.highestOneBit((int) (1 / scale)));
        // Example: scale 0.3 gives 1/scale 3.33, cast to 3, highest one bit 2; MEMORY doubles it
        // to 4 because 2 < 3.33, otherwise it stays 2. An upscale of 2 gives 0.5, cast to 0, so
        // max lifts it to 1.
        if (strategy.strategy.getSampleSizeRounding(sourceWidth, sourceHeight, targetWidth, targetHeight)
                == DownsampleStrategy.SampleSizeRounding.MEMORY && sampleSize < 1 / scale) {
            sampleSize <<= 1;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap sampled = loader.decodeBitmap(decodeOptions);
        // Null means BitmapFactory could not decode the data.
        if (sampled == null) {
            return null;
        }
        callbacks.onDecodeComplete(this.bitmapPool, sampled);
        // The exact size uses the unturned bounds because rotation comes later. Example: 4000x3000
        // at scale 0.3 is 1200x900, but sample 4 decodes 1000x750, so it is rescaled and the
        // sampled bitmap pooled.
        int exactWidth = Math.round(scale * bounds.outWidth);
        int exactHeight = Math.round(scale * bounds.outHeight);
        Bitmap scaled = sampled;
        if (exactWidth > 0 && exactHeight > 0 && (sampled.getWidth() != exactWidth || sampled.getHeight() != exactHeight)) {
            scaled = Bitmap.createScaledBitmap(sampled, exactWidth, exactHeight, true);
            this.bitmapPool.put(sampled);
        }
        // rotateImageExif may return the same bitmap when no turn is needed; only a new one lets
        // the unturned bitmap go to the pool.
        Bitmap upright = TransformationUtils.rotateImageExif(this.bitmapPool, scaled, orientation);
        if (upright != scaled) {
            this.bitmapPool.put(scaled);
        }
        return BitmapResource.obtain(upright, this.bitmapPool);
    }
}
