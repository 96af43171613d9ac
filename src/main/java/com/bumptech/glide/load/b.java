package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ByteArrayPool;
import unnamed.PooledBufferedInputStream;

public final class b implements c.a {
    public final ByteArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public b(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ByteArrayPool byteArrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = byteArrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {

        FileInputStream fileInputStream;
        int orientation;
        PooledBufferedInputStream recyclableBufferedInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.a.a().getFileDescriptor());
            recyclableBufferedInputStream = new PooledBufferedInputStream(fileInputStream, this.b);
            orientation = imageHeaderParser.getOrientation(recyclableBufferedInputStream, this.b);
            try {
                recyclableBufferedInputStream.close();
            } catch (IOException unused) {
            }
            this.a.a();
            return orientation;
        } catch (Throwable th) {
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.a.a();
            throw th;
        }
    }
}
