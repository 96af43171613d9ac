package unnamed;

// A message type's encoded field table (info) with the objects it names, as generated code hands it out.
public final class RawMessageInfo implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }
}
