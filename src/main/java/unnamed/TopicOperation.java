package unnamed;

/** A queued topic operation (subscribe or unsubscribe) and its stored form. */
public final class TopicOperation {
    public static final String SEPARATOR = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public final String operation;
    public final String topic;
    public final String serialized;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + SEPARATOR + topic;
    }
}
