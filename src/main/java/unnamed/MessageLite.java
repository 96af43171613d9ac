package unnamed;

import java.io.IOException;

// A protobuf-lite message: its size and bytes on the wire, and a builder of its type.
public interface MessageLite {
    int getSerializedSize();

    void writeTo(CodedOutputStream output) throws IOException;

    ByteString toByteString();

    ProtoMessageBuilder newBuilderForType();

    MessageLite getDefaultInstanceForType();
}
