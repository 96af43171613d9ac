/*
 * Computes byte budgets for a memory cache, a bitmap pool and an array pool from the device's
 * memory class, its low-RAM flag and the screen size. The Builder gathers the context,
 * ActivityManager, display metrics and array-pool multiplier, and the constructor reads them once
 * into final fields. Pool targets are multiples of one full screen of pixels, and if they do not
 * fit under the memory cap minus the memory cache, that remainder is split between them instead.
 * formatSize renders any of these byte counts as readable text through the stored context.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;

public final class MemorySizeCalculator {
    public final int arrayPoolBytes;
    public final int bitmapPoolBytes;
    public final Context appContext;
    public final int memoryCacheBytes;
    /**
     * Used by the Builder as a zero array-pool multiplier.
     */
    public static final int UNSET = 0;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public MemorySizeCalculator(Builder builder) {
        super();
        this.appContext = builder.context;
        // The memory cache is fixed at 2 MiB on low-RAM devices and 4 MiB otherwise, whatever the
        // screen size.
        this.memoryCacheBytes = (builder.activityManager.isLowRamDevice() ? 2097152 : 4194304);
        ActivityManager activityManager = builder.activityManager;
        int memoryClassBytes = activityManager.getMemoryClass() * 1024 * 1024;
        float maxSizeMultiplier = activityManager.isLowRamDevice() ? (float) 0.33 : (float) 0.4;
        // The cap is 33% or 40% of the memory class; for example, a memory class of 256 gives
        // 268435456 bytes, times 0.4, so 107374182 bytes.
        int maxSize = Math.round(((float) memoryClassBytes) * maxSizeMultiplier);
        DisplayMetrics displayMetrics = builder.displayMetricsHolder.displayMetrics;
        // One full screen at 4 bytes per pixel; for example, 1080 by 1920 gives 8294400 bytes.
        int screenSize = displayMetrics.widthPixels * displayMetrics.heightPixels * 4;
        int targetArrayPoolBytes = Math.round(builder.arrayPoolSizeMultiplier * ((float) screenSize));
        // The bitmap pool targets two screens, and the array pool targets the builder's multiplier
        // in screens.
        int targetBitmapPoolBytes = Math.round(((float) screenSize) * ((float) 2));
        int availableSize = maxSize - this.memoryCacheBytes;
        int targetTotalBytes = targetBitmapPoolBytes + targetArrayPoolBytes;
        if (targetTotalBytes <= availableSize) {
            this.bitmapPoolBytes = targetBitmapPoolBytes;
            this.arrayPoolBytes = targetArrayPoolBytes;
        }
        else {
            // Not enough room: split the available size proportionally
            float unit = (float) availableSize / (((float) 2) + builder.arrayPoolSizeMultiplier);
            // For example, with 10000000 bytes available and a multiplier of 4, unit is
            // 1666666.67, so the bitmap pool gets 3333333 and the array pool gets 6666667, which
            // together add back to the available size.
            this.bitmapPoolBytes = Math.round(((float) 2) * unit);
            this.arrayPoolBytes = Math.round(builder.arrayPoolSizeMultiplier * unit);
        }

        // Level 3 is Log.DEBUG, so the computed sizes, whether the targets exceeded the cap, and
        // the memory inputs are logged only when debug logging is enabled for the tag.
        if (Log.isLoggable(StringDecoder.decode(new byte[]{}, new byte[]{}), 3)) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), ""
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.formatSize(this.bitmapPoolBytes)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.formatSize(this.arrayPoolBytes)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.formatSize(this.memoryCacheBytes)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (targetTotalBytes > maxSize)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.formatSize(maxSize)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + builder.activityManager.getMemoryClass()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + builder.activityManager.isLowRamDevice());
        }
    }

    /**
     * Uses the context stored at construction, so the units follow that context's locale.
     */
    public final String formatSize(int memorySizeBytes) {
        return Formatter.formatFileSize(this.appContext, memorySizeBytes);
    }




    /**
     * Collects the inputs the calculator reads; the constructor fills every field from the given
     * context, so a calculator can be built straight after.
     */
    public static final class Builder {
        public static final int DEFAULT_SIZE_MULTIPLIER;

        public DisplayMetricsHolder displayMetricsHolder;
        public final Context context;
        public float arrayPoolSizeMultiplier;
        public ActivityManager activityManager;

        public Builder(Context context) {
            super();
            this.arrayPoolSizeMultiplier = DEFAULT_SIZE_MULTIPLIER;

            this.context = context;
            this.activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.displayMetricsHolder = new DisplayMetricsHolder(context.getResources().getDisplayMetrics());
            if(Build.VERSION.SDK_INT >= 26) {
                if(this.activityManager.isLowRamDevice()) {
                    // On API 26 and above, low-RAM devices get a zero multiplier, so the array
                    // pool target is 0 and in the split branch the bitmap pool takes all the
                    // available size.
                    this.arrayPoolSizeMultiplier = ((float)UNSET);
                }
            }
        }


        static {
            // The default is one screen for the array pool on API 26 and above, and four screens
            // below it.
            DEFAULT_SIZE_MULTIPLIER = Build.VERSION.SDK_INT >= 26 ? 1 : 4;
        }
    }

    /**
     * Wraps the display metrics the calculator reads for the screen width and height.
     */
    public static final class DisplayMetricsHolder {
        public final DisplayMetrics displayMetrics;

        public DisplayMetricsHolder(DisplayMetrics displayMetrics) {
            super();
            this.displayMetrics = displayMetrics;
        }
    }
}
