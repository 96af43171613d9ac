/*
 * Gives ImageHeaderParserList.getType(list, reader) one parser's answer for an image held in a
 * parcel file descriptor: rewind, wrap in a pooled buffered stream, ask, then close and rewind in
 * finally.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class FileDescriptorTypeReader implements ImageHeaderParserList.TypeReader {
    public final ArrayPool byteArrayPool;
    public final ParcelFileDescriptorRewinder rewinder;

    public FileDescriptorTypeReader(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) {
        this.rewinder = parcelFileDescriptorRewinder;
        this.byteArrayPool = byteArrayPool;
    }

    public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {

        FileInputStream fileInputStream;
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor());
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(fileInputStream, this.byteArrayPool);
            // The finally block runs after this value is computed, so the stream is closed and the
            // descriptor is rewound before the type reaches the caller, and also when the parser
            // throws.
            return imageHeaderParser.getType(recyclableBufferedInputStream);
        } finally {
            // Null when the rewind or a constructor failed first.
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.rewinder.rewindAndGet();
        }
    }
}
