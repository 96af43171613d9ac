/*
 * Gives ImageHeaderParserList.getOrientation(list, reader) one parser's view of an image held in a
 * parcel file descriptor. Each call rewinds the shared descriptor, reads it through a pooled
 * buffered stream, asks the parser, then closes the stream and rewinds again, so the next parser
 * or reader also starts at the beginning.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class FileDescriptorOrientationReader implements ImageHeaderParserList.OrientationReader {
    public final ArrayPool byteArrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorOrientationReader(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) {
        this.rewinder = parcelFileDescriptorRewinder;
        this.byteArrayPool = byteArrayPool;
    }

    public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {

        FileInputStream fileInputStream;
        int orientation;
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        try {
            // The rewind comes before opening, so this parser reads from the start wherever an
            // earlier reader left the descriptor's position.
            fileInputStream = new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor());
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(fileInputStream, this.byteArrayPool);
            orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, this.byteArrayPool);
            try {
                // A failed close is ignored so that an orientation already read is still returned.
                recyclableBufferedInputStream.close();
            } catch (IOException unused) {
            }
            // Rewinding after the read hands the descriptor on at its start; the catch branch
            // rewinds the same way before it rethrows.
            this.rewinder.rewindAndGet();
            return orientation;
        } catch (Throwable th) {
            // Still null when the rewind, the FileInputStream or the wrapper failed before
            // assignment.
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.rewinder.rewindAndGet();
            throw th;
        }
    }
}
