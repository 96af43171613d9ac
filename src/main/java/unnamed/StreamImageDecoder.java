/*
 * Decodes an InputStream into a Glide resource. It reads the whole stream into memory, copies it
 * into a direct ByteBuffer, and passes an ImageDecoder source built on that buffer to the bitmap
 * decoder. handles accepts every stream.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamImageDecoder implements ResourceDecoder {
    public final BitmapImageDecoder bitmapDecoder = new BitmapImageDecoder();

    @Override
    public final boolean handles(Object obj, OptionsKey options) {
        InputStream inputStream = (InputStream) obj;
        return true;
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, OptionsKey options) throws IOException {
        InputStream inputStream = (InputStream) obj;
        AtomicReference atomicReference = ReadBuffers.READ_BUFFER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        // Takes the shared 16 KB read buffer out of the reference so that two decodes never use it
        // at once. When another call holds it, a new buffer is made, and the buffer is put back
        // after reading.
        byte[] andSet = ReadBuffers.READ_BUFFER.getAndSet(null);
        if (andSet == null) {
            andSet = new byte[16384];
        }
        while (true) {
            int read = inputStream.read(andSet);
            if (read < 0) {
                break;
            }
            byteArrayOutputStream.write(andSet, 0, read);
        }
        ReadBuffers.READ_BUFFER.set(andSet);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The position is reset to 0 after put so the decoder reads from the start; the cast to
        // Buffer keeps the call valid where ByteBuffer.position has no covariant return.
        ByteBuffer byteBuffer = (ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(byteArray.length).put(byteArray)).position(0);
        ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
        return this.bitmapDecoder.decode(source, i, i2, options);
    }
}
