package unnamed;

// Base of the project's checked exceptions that carry only a message (ConfigurationException).
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }
}
