package unnamed;

import java.io.IOException;

// Builder of TextMessage (one-argument form) or AppConfigMessage (two-argument form).
public final class MessageParser extends ProtoMessageBuilder {
    public MessageParser(ParcelUtils unused) {
        super(TextMessage.getDefaultInstance());
    }

    public MessageParser(Object unused, Object unused2) {
        super(AppConfigMessage.getDefaultInstance());
    }

    // Merges the message held in bytes into the builder.
    public static ProtoMessageBuilder mergeFrom(ProtoMessageBuilder builder, byte[] bytes) throws IOException {
        return builder.mergeFrom(bytes, bytes.length, ExtensionRegistryLite.empty);
    }
}
