/*
 * Decodes an image and reads its orientation from a parcel file descriptor, with Glide's helpers
 * doing the work. The Builder wraps the descriptor in one rewinder when it is built. Both reads go
 * through that rewinder, so each starts from the file's start and they can run in any order or
 * more than once.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.FileDescriptorOrientationReader;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserList;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.util.List;

/** Source of an image for the {@link Downsampler}: decodes it and reads its EXIF orientation. */
public interface FileDescriptorLoader {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    int getImageOrientation() throws IOException;

    /** Reads an image from a file descriptor, rewound to its start before every read. */
    final class Builder implements FileDescriptorLoader {
        /**
         * Header parsers tried for the orientation; byteArrayPool lends the orientation reader its
         * buffers.
         */
        public final List<ImageHeaderParser> parsers;
        public final ArrayPool byteArrayPool;
        public final ParcelFileDescriptorRewinder rewinder;

        public Builder(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> parsers, ArrayPool byteArrayPool) {
            this.parsers = parsers;
            this.byteArrayPool = byteArrayPool;
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
            // Rewinds first, so an earlier orientation read cannot leave the decode starting
            // mid-file; no padding rectangle is asked for.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public int getImageOrientation() throws IOException {
            return ImageHeaderParserList.getOrientation(this.parsers, new FileDescriptorOrientationReader(this.rewinder, this.byteArrayPool));
        }
    }
}
