package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a implements c.b {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public a(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = byteArrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {

        FileInputStream fileInputStream;
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.a.rewindAndGet().getFileDescriptor());
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(fileInputStream, this.b);
            return imageHeaderParser.getType(recyclableBufferedInputStream);
        } finally {
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.a.rewindAndGet();
        }
    }
}
