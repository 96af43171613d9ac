package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.ByteArrayPool;
import unnamed.PooledBufferedInputStream;

public final class a implements c.b {
    public final ByteArrayPool b;
    public final ParcelFileDescriptorRewinder a;

    public a(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ByteArrayPool byteArrayPool) {
        this.a = parcelFileDescriptorRewinder;
        this.b = byteArrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {

        FileInputStream fileInputStream;
        PooledBufferedInputStream recyclableBufferedInputStream = null;
        try {
            fileInputStream = new FileInputStream(this.a.a().getFileDescriptor());
            recyclableBufferedInputStream = new PooledBufferedInputStream(fileInputStream, this.b);
            return imageHeaderParser.getType(recyclableBufferedInputStream);
        } finally {
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.a.a();
        }
    }
}
