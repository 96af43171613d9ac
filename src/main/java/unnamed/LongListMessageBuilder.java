package unnamed;

// Builder of LongListMessage.
public final class LongListMessageBuilder extends ProtoMessageBuilder {
    public LongListMessageBuilder(Object unused) {
        super(LongListMessage.getDefaultInstance());
    }
}
