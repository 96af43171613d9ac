package unnamed;

// What a message type tells the runtime about itself.
public interface MessageInfo {
    MessageLite getDefaultInstance();
}
