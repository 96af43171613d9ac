/*
 * Shared serialization and list-appending helpers for generated message types. addAllToList
 * appends each element of an iterable to a target list, with a bulk path for ProtobufList sources
 * and a typed path for LazyStringList sources; on a null element it removes what it added and
 * throws. toByteString and toByteArray both size a buffer with getSerializedSize, write the
 * message into it through an ArrayEncoder, and verify the buffer was filled before returning.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.logging.Logger;

public abstract class AbstractMessageLite<MessageType extends AbstractMessageLite<MessageType, BuilderType>, BuilderType extends ProtoMessageBuilder>
    implements MessageLite {
  public int memoizedHash = 0;

  public static void addAllToList(Iterable iterable, List list) {
    final Charset UTF_8 = HashUtils.charset;
    Objects.requireNonNull(iterable);
    // This branch also casts the target to LazyStringList, so a lazy source needs a lazy target.
    if (iterable instanceof LazyStringList)
    {
      List underlyingElements = ((LazyStringList)iterable).getUnderlyingElements();
      LazyStringList lazyStringList = (LazyStringList)list;
      //size when the list was given
      int originalSize = list.size();
      // Elements go through the typed add overloads, so a ByteString is added as a ByteString and
      // not turned into a String.
      for (Object object : underlyingElements)
      {
        if (object == null)
        {
          int cursize = lazyStringList.size();
          StringBuilder builder = new StringBuilder()
                  .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cursize - originalSize);
          String e = DecodedAppender.append(new byte[]{}, new byte[]{}, builder);
          // Rollback runs from the end down to originalSize, leaving the caller's list as it was
          // before the call; with originalSize 3 and two elements added, indexes 4 and 3 are
          // removed.
          for (int i=lazyStringList.size(); --i >= originalSize; )
          {
            lazyStringList.remove(i);
          }
          throw new NullPointerException(e);
        }
        if (object instanceof ByteString) {
          lazyStringList.add((ByteString)object);
        } else {
          lazyStringList.add((String)object);
        }
      }
    }
    else
    {
      // A ProtobufList source is appended in one addAll, without the per-element null check.
      if (iterable instanceof ProtobufList)
      {
        list.addAll((Collection)iterable);
        return;
      }
      // Pre-sizing an ArrayList avoids repeated growth when the source size is known.
      if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
        ((ArrayList)list).ensureCapacity(list.size() + ((Collection)iterable).size());
      }
      //size when the list was given
      int originalSize = list.size();
      for (Object object : iterable) {
        if (object == null)
        {
          int cursize = list.size();
          StringBuilder builder = new StringBuilder()
                  .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cursize - originalSize);
          String e = DecodedAppender.append(new byte[]{}, new byte[]{}, builder);
          // Same rollback as above: only elements added by this call are removed before the
          // exception.
          for (int i=list.size(); --i >= originalSize; )
          {
            list.remove(i);
          }
          throw new NullPointerException(e);
        }
        list.add(object);
      }
    }
  }

  @Override
  public final ByteString toByteString()
  {
    try {
      // The cast means only GeneratedMessage subclasses serialize here; any other implementation
      // fails with ClassCastException.
      GeneratedMessage generatedMessage = (GeneratedMessage)this;
      int n = generatedMessage.getSerializedSize();
      LiteralByteString byteString = ByteString.EMPTY;
      byte[] arrby = new byte[n];
      Logger logger = CodedOutputStream.logger;
      CodedOutputStream arrayEncoder = new ArrayEncoder(arrby, n);
      generatedMessage.writeTo(arrayEncoder);
      // Confirms writeTo filled the buffer sized by getSerializedSize.
      arrayEncoder.checkNoSpaceLeft();
      return new LiteralByteString(arrby);
    }
    catch (IOException iOException) {
      String string = this.getClass().getName();
      StringBuilder stringBuilder = new StringBuilder();
      ReflectionUtils.appendDecodedString(new byte[]{}, new byte[]{}, stringBuilder, string);
      String string2 = DecodedAppender.append(new byte[]{}, new byte[]{}, stringBuilder);
      throw new RuntimeException(string2, iOException);
    }
  }

  public final byte[] toByteArray()
  {
    try {
      GeneratedMessage generatedMessage = (GeneratedMessage)this;
      int n = generatedMessage.getSerializedSize();
      byte[] arrby = new byte[n];
      Logger logger = CodedOutputStream.logger;
      CodedOutputStream arrayEncoder = new ArrayEncoder(arrby, n);
      generatedMessage.writeTo(arrayEncoder);
      arrayEncoder.checkNoSpaceLeft();
      return arrby;
    }
    catch (IOException iOException) {
      String string = this.getClass().getName();
      StringBuilder stringBuilder = new StringBuilder();
      ReflectionUtils.appendDecodedString(new byte[]{}, new byte[]{}, stringBuilder, string);
      String string2 = DecodedAppender.append(new byte[]{}, new byte[]{}, stringBuilder);
      throw new RuntimeException(string2, iOException);
    }
  }

  public int validate(Schema schema) {
    throw null;
  }
}
