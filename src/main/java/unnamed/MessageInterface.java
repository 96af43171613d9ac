package unnamed;

// Marks a generated message or its builder (protobuf's MessageLiteOrBuilder).
public interface MessageInterface {
}
