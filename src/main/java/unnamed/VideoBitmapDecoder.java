/*
 * Decodes one video frame into a pooled Glide Bitmap resource. decode() reads the frame time,
 * frame option and SampleStrategy from the options, hands the input to a DataSetter that points a
 * new MediaMetadataRetriever at it, and calls retrieveFrame, releasing the retriever afterwards.
 * retrieveFrame tries a scaled extraction on API 27 and above when a target size and strategy are
 * given, and falls back to the full-size frame. The nested DataSetter classes accept a ByteBuffer,
 * a ParcelFileDescriptor or an AssetFileDescriptor.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public final class VideoBitmapDecoder<T> implements ResourceDecoder<T, Bitmap> {
   public static final String logTag = StringCodec.decode(new byte[]{}, new byte[]{});
   /**
    * The default of -1 leaves the choice of frame time to the retriever. The updater feeds the key
    * bytes and then the value as 8 big-endian bytes into the digest; the shared buffer is locked
    * and rewound so that concurrent updates cannot mix values.
    */
   public static final OptionKey<Long> durationOption = new OptionKey<>(StringCodec.decode(new byte[]{}, new byte[]{}), Long.valueOf(-1L), new OptionKey.KeyUpdater() {
      public final ByteBuffer buffer = ByteBuffer.allocate(8);

      @Override
      public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
         Long time = (Long) value;
         messageDigest.update(bytes);
         synchronized(this.buffer) {
            Buffer b = (Buffer)this.buffer;
            b.position(0);
            messageDigest.update(this.buffer.putLong(time.longValue()).array());
         }
      }
   });
   /**
    * The default of 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC. A null value adds nothing to
    * the digest; otherwise the key bytes and the value as 4 bytes are added the same way as for
    * the frame time.
    */
   public static final OptionKey<Integer> frameIndexOption = new OptionKey<>(StringCodec.decode(new byte[]{}, new byte[]{}), Integer.valueOf(2), new OptionKey.KeyUpdater() {
      public final ByteBuffer buffer = ByteBuffer.allocate(4);

      @Override
      public void update(byte[] bytes, Object value, MessageDigest messageDigest) {
         Integer index = (Integer) value;
         if(index != null) {
            messageDigest.update(bytes);
            synchronized(this.buffer) {
               Buffer b = (Buffer)this.buffer;
               b.position(0);
               messageDigest.update(this.buffer.putInt(index.intValue()).array());
            }
         }

      }
   });
   public static final FrameOption defaultOption;
   public final BitmapPool bitmapPool;
   public final DataSetter<T> dataSource;
   public final FrameOption option;

   public static Bitmap retrieveFrame(MediaMetadataRetriever metadataRetriever, long frameTimeMicros, int frameOption, int outputWidth, int outputHeight, SampleStrategy scaleType) {
      Bitmap bitmap = null;
      // getScaledFrameAtTime needs API 27. A size of Integer.MIN_VALUE in either dimension, or
      // SampleStrategy.NONE, also skips scaling.
      if(Build.VERSION.SDK_INT >= 27 && outputWidth != Integer.MIN_VALUE && outputHeight != Integer.MIN_VALUE && scaleType != SampleStrategy.NONE) {
         try {
            // Metadata keys 18, 19 and 24 are the video width, height and rotation. A missing
            // value makes parseInt throw, which the catch below turns into the unscaled fallback.
            int videoWidth = Integer.parseInt(metadataRetriever.extractMetadata(18));
            int videoHeight = Integer.parseInt(metadataRetriever.extractMetadata(19));
            int rotationDegrees = Integer.parseInt(metadataRetriever.extractMetadata(24));
            // A quarter-turn rotation swaps width and height so scaling matches the displayed
            // frame: 1920x1080 rotated by 90 becomes 1080x1920, and a factor of 0.5 then asks for
            // 540x960.
            if(rotationDegrees == 90 || rotationDegrees == 270) {
               int temp = videoHeight;
               videoHeight = videoWidth;
               videoWidth = temp;
            }

            float computedSampleSize = scaleType.getScaleFactor(videoWidth, videoHeight, outputWidth, outputHeight);
            int targetWidth = Math.round(videoWidth * computedSampleSize);
            int targetHeight = Math.round(videoHeight * computedSampleSize);
            bitmap = metadataRetriever.getScaledFrameAtTime(frameTimeMicros, frameOption, targetWidth, targetHeight);
         } catch (Throwable t) {
            if(Log.isLoggable(logTag, 3)) {
               Log.d(logTag, StringCodec.decode(new byte[]{}, new byte[]{}), t);
            }

            bitmap = null;
         }
      }

      // Reached when scaling was skipped or failed. If this call also yields null,
      // FrameUnavailableException is thrown instead of returning null.
      if(bitmap == null) {
         bitmap = metadataRetriever.getFrameAtTime(frameTimeMicros, frameOption);
      }

      if(bitmap == null) {
         throw new FrameUnavailableException();
      } else {
         return bitmap;
      }
   }

   @Override
   public Resource<Bitmap> decode(T data, int outWidth, int outHeight, OptionsKey options) throws IOException {
      long frameTimeMicros = options.get(durationOption).longValue();
      // Among negative times, only -1 is accepted; -2, for example, throws an
      // IllegalArgumentException with the value appended to the message.
      if(frameTimeMicros < 0L && frameTimeMicros != -1L) {
         StringBuilder sb = new StringBuilder();
         sb.append(StringCodec.decode(new byte[]{}, new byte[]{}));
         sb.append(frameTimeMicros);
         String s = sb.toString();
         throw new IllegalArgumentException(s);
      } else {
         Integer frameOption = options.get(frameIndexOption);
         if(frameOption == null) {
            frameOption = 2;
         }
         SampleStrategy frameSize = options.get(SampleStrategy.OPTION);
         SampleStrategy transformStrategy = frameSize == null?SampleStrategy.DEFAULT:frameSize;
         Objects.requireNonNull(this.option);
         MediaMetadataRetriever retriever = new MediaMetadataRetriever();
         Bitmap result;
         try {
            // release() runs in finally, so the retriever is freed even when setting the data
            // source or extracting the frame throws.
            this.dataSource.setDataSource(retriever, data);
            result = retrieveFrame(retriever, frameTimeMicros, frameOption, outWidth, outHeight, transformStrategy);
         } finally {
            retriever.release();
         }
         return BitmapResource.obtain(result, this.bitmapPool);
      }
   }

   public VideoBitmapDecoder(BitmapPool bitmapPool, DataSetter<T> dataSource) {
      this.bitmapPool = bitmapPool;
      this.dataSource = dataSource;
      this.option = defaultOption;
   }

   @Override
   public boolean handles(T data, OptionsKey options) {
      // Accepts every input regardless of options.
      return true;
   }

   static {
      defaultOption = new FrameOption();
   }

   public static final class ByteBufferDataSource implements DataSetter {
      @Override
      public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
         ByteBuffer buffer = (ByteBuffer) data;
         mediaMetadataRetriever.setDataSource(new ByteBufferMediaSource(buffer));
      }
   }

   public static final class FileDescriptorDataSource implements DataSetter {
      @Override
      public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
         FileDescriptor fileDescriptor = ((ParcelFileDescriptor) data).getFileDescriptor();
         mediaMetadataRetriever.setDataSource(fileDescriptor);
      }
   }

   /**
    * Passes the descriptor's start offset and length so that only that region of the underlying
    * file is read, as needed for assets packed inside a larger file.
    */
   public static final class AssetFileDataSource implements DataSetter {
      @Override
      public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object data) {
         AssetFileDescriptor descriptor = (AssetFileDescriptor) data;
         FileDescriptor fd = descriptor.getFileDescriptor();
         long startOffset = descriptor.getStartOffset();
         long length = descriptor.getLength();
         mediaMetadataRetriever.setDataSource(fd, startOffset, length);
      }
   }

   public interface DataSetter<T> {
      void setDataSource(MediaMetadataRetriever retriever, T data);
   }

   public static final class FrameOption {
   }

   public static final class FrameUnavailableException extends RuntimeException {
      public FrameUnavailableException() {
         super(StringCodec.decode(new byte[]{}, new byte[]{}));
      }
   }
}
