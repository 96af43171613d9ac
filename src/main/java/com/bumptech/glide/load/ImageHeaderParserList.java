/*
 * Asks header parsers in list order for an image's orientation or type and stops at the first real
 * answer; -1 means no orientation and UNKNOWN means no type. The stream overloads replay one
 * marked stream for each parser by resetting it after every attempt. The reader overloads hand
 * each parser to a callback that positions its own source, as the file-descriptor readers do by
 * rewinding.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class ImageHeaderParserList {
    public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {

        // A null stream returns -1 without asking any parser.
        if (inputStream == null) {
            return -1;
        }
        // mark/reset is needed to replay the header for each parser; a stream without it is
        // wrapped in a pooled buffered stream.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Allow up to 5 MB to be read before each reset.
        inputStream.mark(5242880);
        int size = list.size();
        int i = -1;
        // Example: with parsers [A, B], A returning -1 and B returning 6, A reads and the stream
        // resets, then B reads and it resets, and i becomes 6; an empty list leaves -1.
        for (int i2 = 0; i2 < size; i2++) {
            ImageHeaderParser imageHeaderParser = list.get(i2);
            int orientation;
            try {
                orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
            } finally {
                // Reset runs in finally so the stream is back at the mark even when a parser
                // throws; reset itself may throw IOException if the mark no longer holds.
                inputStream.reset();
            }
            if (orientation != -1) {
                i = orientation;
                break;
            }
        }
        return i;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {

        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
        }
        // Allow up to 5 MB to be read before each reset.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.getType(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // This also runs when the try returns a type, so the caller gets the stream back
                // at the mark.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Serves sources that cannot be marked: the callback gives each parser its own fresh read.
     */
    public interface OrientationReader {
        int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Only compares results; each callback has to leave its source ready for the next parser.
     */
    public static int getOrientation(List<ImageHeaderParser> list, OrientationReader callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = callback.getOrientation(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * An empty list, or every parser answering UNKNOWN, yields UNKNOWN.
     */
    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, TypeReader callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType imageType = callback.getType(list.get(i));
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
