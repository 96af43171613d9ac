package unnamed;

// Told of a status change: a status code with a message.
public interface StatusListener {
    void onStatus(int code, String message);
}
