package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class b implements c.a {
    public final ArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public b(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ArrayPool byteArrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = byteArrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {

        FileInputStream fileInputStream;
        int orientation;
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.a.rewindAndGet().getFileDescriptor());
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(fileInputStream, this.b);
            orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, this.b);
            try {
                recyclableBufferedInputStream.close();
            } catch (IOException unused) {
            }
            this.a.rewindAndGet();
            return orientation;
        } catch (Throwable th) {
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.a.rewindAndGet();
            throw th;
        }
    }
}
