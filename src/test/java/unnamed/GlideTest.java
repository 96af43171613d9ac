/*
 * Tests the image-loading pieces one by one, each built by hand without a running loader. Header
 * detection and orientation fall back to UNKNOWN and -1 when no parser recognizes a header. Cache
 * keys are covered next: a pair digest that depends on the order of its two keys, an options key
 * that compares by its entries, and a digest cache served from its map. Lifecycle and model-loader
 * registries are checked by what they deliver or refuse. The last two tests decode a rotated JPEG
 * to a target size through a file descriptor, and wrap a two-frame GIF drawable in a resource that
 * counts its memory and releases it on recycle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;
import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.ImageHeaderParserList;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.manager.LifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.IllegalCharsetNameException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideTest {
    /**
     * Cache key whose digest input is the bytes of its name and whose equality is by name, so new
     * instances with equal names match in maps and a digest made from them is easy to predict.
     */
    static final class NamedKey implements CacheKey3 {
        final String name;
        NamedKey(String name) { this.name = name; }
        @Override public void updateDigest(MessageDigest digest) { digest.update(name.getBytes()); }
        @Override public boolean equals(Object o) { return o instanceof NamedKey && ((NamedKey) o).name.equals(name); }
        @Override public int hashCode() { return name.hashCode(); }
    }

    @Test
    public void headerHelpersGiveUnknownWhenNoParserKnowsTheHeader() throws Exception {
        List<ImageHeaderParser> none = Collections.emptyList();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        // With an empty parser list, getType gives UNKNOWN and getOrientation gives -1 even for a
        // well-formed header.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserList.getType(none, new ByteArrayInputStream(png), new LruArrayPool()));
        assertEquals(-1, ImageHeaderParserList.getOrientation(none, new ByteArrayInputStream(png), new LruArrayPool()));
        // A null stream also gives UNKNOWN instead of throwing.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, ImageHeaderParserList.getType(none, null, new LruArrayPool()));
    }

    @Test
    public void projectParserStopsOnItsHiddenCharsetName() {
        // EXIF_MAGIC_BYTES is encoded with a hidden charset name (""): the class cannot initialize here.
        try {
            // Only the first failed class initialization in a class loader throws
            // ExceptionInInitializerError; any later attempt in that loader gets
            // NoClassDefFoundError, so this test relies on nothing touching the class before it.
            new ImageHeaderParserImpl();
            throw new AssertionError("parser initialized");
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IllegalCharsetNameException);
        }
    }

    @Test
    public void pairDigestJoinsBothKeysInOrder() throws Exception {
        PairDigest ab = new PairDigest(new NamedKey("a"), new NamedKey("b"));
        PairDigest ba = new PairDigest(new NamedKey("b"), new NamedKey("a"));
        assertEquals(ab, new PairDigest(new NamedKey("a"), new NamedKey("b")));
        assertEquals(ab.hashCode(), new PairDigest(new NamedKey("a"), new NamedKey("b")).hashCode());
        // Keys in the other order make an unequal digest, so the order of the pair is part of its
        // identity.
        assertNotEquals(ab, ba);
        MessageDigest digest = MessageDigest.getInstance("MD5");
        ab.updateDigest(digest);
        // updateDigest feeds the first key and then the second, so the result equals the MD5 of
        // "ab".
        assertEquals(new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest("ab".getBytes())),
                new java.math.BigInteger(1, digest.digest()));
    }

    @Test
    public void optionsKeyGivesDefaultsUntilSetAndComparesByEntries() {
        OptionKey<Integer> quality = OptionKey.withDefault("quality", 90);
        OptionsKey options = new OptionsKey();
        // An option with no entry gives its default, 90, until an entry of 50 overrides it.
        assertEquals(Integer.valueOf(90), options.get(quality));
        options.entries.put(quality, 50);
        assertEquals(Integer.valueOf(50), options.get(quality));
        OptionsKey copy = new OptionsKey();
        // An empty OptionsKey differs from one holding an entry; after putAll both have the same
        // entries, so they are equal and their hash codes match.
        assertNotEquals(options, copy);
        copy.putAll(options);
        assertEquals(options, copy);
        assertEquals(options.hashCode(), copy.hashCode());
    }

    @Test
    public void digestCacheServesAKnownKeyFromItsCache() {
        DigestCache cache = new DigestCache();
        cache.cache.put(new NamedKey("k"), "cafe");
        // The string stored for an equal key is returned directly, which works because NamedKey
        // compares by name and not by identity.
        assertEquals("cafe", cache.keyFor(new NamedKey("k")));
    }

    @Test
    public void lifecycleRegistryBringsListenersToItsState() {
        final List<String> calls = new ArrayList<>();
        LifecycleListener listener = new LifecycleListener() {
            @Override public void onStart() { calls.add("start"); }
            @Override public void onStop() { calls.add("stop"); }
            @Override public void onDestroy() { calls.add("destroy"); }
        };
        LifecycleRegistry registry = new LifecycleRegistry();
        // The listener is added while the registry is paused, so it is told onStop at once.
        registry.pause();
        registry.addListener(listener);
        registry.resume();
        registry.destroy();
        registry.removeListener(listener);
        registry.pause();
        // resume brings "start" and destroy brings "destroy"; the pause after removeListener
        // reaches no listener, which keeps the list at three calls.
        assertEquals(java.util.Arrays.asList("stop", "start", "destroy"), calls);
    }

    @Test
    public void arrayListFactoryMakesFreshLists() {
        ArrayListFactory factory = new ArrayListFactory();
        assertTrue(factory.create() instanceof ArrayList);
        // Each create call returns a new list, never a shared one.
        assertTrue(factory.create() != factory.create());
    }
    @Test
    public void registryFindsTheModelLoadersThatHandleAModel() {
        com.bumptech.glide.load.model.ModelLoader<String, Object> loader = new com.bumptech.glide.load.model.ModelLoader<String, Object>() {
            @Override public LoadData<Object> buildLoadData(String m, int w, int h, com.bumptech.glide.load.Options o) { return null; }
            // This loader handles only non-empty strings.
            @Override public boolean handles(String m) { return !m.isEmpty(); }
        };
        Registry registry = new Registry().appendModelLoader(String.class, Object.class, factory -> loader);
        assertEquals(Collections.singletonList(loader), registry.getModelLoaders("x"));
        // The String loader exists but refuses the empty string, so no loader remains and
        // NoModelLoaderException is thrown.
        org.junit.Assert.assertThrows(Registry.NoModelLoaderException.class, () -> registry.getModelLoaders(""));
        // No loader is registered for Integer models, which throws the same exception.
        org.junit.Assert.assertThrows(Registry.NoModelLoaderException.class, () -> registry.getModelLoaders(1));
        // No header parsers were registered, so asking for them throws EmptyRegistryException.
        org.junit.Assert.assertThrows(Registry.EmptyRegistryException.class, registry::getImageHeaderParsers);
    }

    @Test
    public void fileDescriptorDecoderScalesAndTurnsTheImageUpright() throws Exception {
        File file = File.createTempFile("img", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        // The 40×20 image is marked as rotated 90 degrees, so upright it is 20 wide and 40 high.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Downsampler downsampler = new Downsampler(Collections.<ImageHeaderParser>singletonList(new DefaultImageHeaderParser()),
                new BitmapPoolAdapter(), new LruArrayPool());
        // On Android a stream over the descriptor leaves it open; on the JVM it closes it: give a fresh one each time.
        ParcelFileDescriptor fd = new ParcelFileDescriptor(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
            @Override public FileDescriptor getFileDescriptor() {
                try {
                    // Each call opens a new stream on the file, so every read starts from the
                    // beginning of the file.
                    return new FileInputStream(file).getFD();
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }
        };
        Bitmap bitmap = (Bitmap) new FileDescriptorResourceDecoder(downsampler).decode(fd, 5, 10, new OptionsKey()).get();
        // Upright 20×40 scaled to the 5×10 target divides both sides by 4, so the result must be
        // 5×10 and not 10×5.
        assertEquals(5, bitmap.getWidth());
        assertEquals(10, bitmap.getHeight());
    }

    @Test
    public void gifResourceCountsDecoderAndFirstFrameAndRecyclesBoth() {
        // Two frames of one pixel: the drawable runs only with more than one frame.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, -1, -1, -1, 0, 0, 0,
                0x21, (byte) 0xf9, 4, 0, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
                0x21, (byte) 0xf9, 4, 0, 0, 0, 0, 0, 0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3b};
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        decoder.read(gif);
        // A 2×2 ARGB_8888 frame takes 2 × 2 × 4 = 16 bytes.
        Bitmap firstFrame = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        GifDrawable drawable = new GifDrawable(RuntimeEnvironment.getApplication(), decoder,
                UnitTransformation.<Bitmap>get(), 1, 1, firstFrame);
        GifDrawableResource resource = new GifDrawableResource(drawable);
        // The resource's size is the decoder's byte size plus the first frame's 16 bytes.
        assertEquals(decoder.getByteSize() + 16, resource.getSize());
        drawable.start();
        assertTrue(drawable.isRunning());
        resource.recycle();
        assertFalse(drawable.isRunning());
        // Recycling stops the running drawable and releases the decoder's data, which then reads
        // as null.
        assertNull(decoder.getData());
    }
}
