/*
 * Decodes a ParcelFileDescriptor into an image resource. It wraps the descriptor in a
 * FileDescriptorLoader builder with the downsampler's parsers and byte array pool, then leaves
 * sizing and decoding to the downsampler with its default callback. Every source is accepted once
 * a downsampler is present.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.util.Objects;

public final class FileDescriptorResourceDecoder
implements ResourceDecoder {
    public final Downsampler downsampler;

    @Override
    public final boolean handles(Object object, OptionsKey optionsKey) {
        Objects.requireNonNull(this.downsampler);
        return true;
    }

    @Override
    public final Resource decode(Object object, int n, int n2, OptionsKey optionsKey) throws IOException {
        // The source must be a ParcelFileDescriptor; other types fail the cast.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor)object;
        Downsampler downsampler = this.downsampler;
        FileDescriptorLoader.Builder fileDescriptorLoader = new FileDescriptorLoader.Builder(parcelFileDescriptor, downsampler.parsers, downsampler.byteArrayPool);
        return downsampler.decodeWith(fileDescriptorLoader, n, n2, optionsKey, Downsampler.DEFAULT);
    }

    public FileDescriptorResourceDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }
}
