/*
 * Writes a bitmap resource to a file as compressed image data. The format comes from the
 * COMPRESSION_FORMAT option, or from the bitmap's alpha channel when that option is unset. Quality
 * comes from QUALITY, which defaults to 90. The result is true only if compression and closing
 * finished without an IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.data.BufferedOutputStream;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.LogTime;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BitmapEncoder implements ResourceEncoder {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final OptionKey<Integer> QUALITY = OptionKey.withDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 90);
    /**
     * Option key with a null default, so an unset format leaves the choice to the alpha check in
     * encode.
     */
    public static final OptionKey<Bitmap.CompressFormat> COMPRESSION_FORMAT;
    /**
     * Byte-array pool for a buffered output stream; when it is null, encode writes straight to the
     * file stream.
     */
    public final ArrayPool arrayPool;

    static {
        final String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        COMPRESSION_FORMAT = new OptionKey<>(s, null, OptionKey.DEFAULT_UPDATER);
    }

    @Override
    public final boolean encode(final Object data, File file, OptionsKey options) {
        // data must be a Resource wrapping a Bitmap; anything else throws ClassCastException
        // before any file is opened.
        final Bitmap bitmap = (Bitmap)((Resource)data).get();
        Bitmap.CompressFormat compressFormat = options.get(COMPRESSION_FORMAT);
        if (compressFormat == null) {
            // Bitmaps with alpha go to PNG, which keeps transparency; opaque ones go to JPEG.
            if (bitmap.hasAlpha()) {
                compressFormat = Bitmap.CompressFormat.PNG;
            } else {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        bitmap.getWidth();
        bitmap.getHeight();
        final long precision = LogTime.getLogTime();
        final long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        final int quality = options.get(QUALITY).intValue();
        // Stays false if opening, compressing or the first close throws IOException.
        boolean success = false;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            if (this.arrayPool != null) {
                stream = new BufferedOutputStream(stream, this.arrayPool);
            }
            bitmap.compress(compressFormat, quality, stream);
            stream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, 3)) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        } finally {
            // The close in finally releases the file handle when an earlier step threw; a second
            // close error is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {}
            }
        }
        // Verbose log only; it prints the format actually used beside the raw option value, which
        // may be null.
        if (Log.isLoggable(TAG, 2)) {
            Log.v(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + compressFormat
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + Util.getBitmapByteSize(bitmap) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + LogTime.getElapsedMillis(elapsedRealtimeNanos) + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + String.valueOf((Object) options.get(COMPRESSION_FORMAT))
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmap.hasAlpha());
        }
        return success;
    }

    public BitmapEncoder(ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final EncodeMode getEncodeStrategy(OptionsKey options) {
        return EncodeMode.STANDARD;
    }
}
