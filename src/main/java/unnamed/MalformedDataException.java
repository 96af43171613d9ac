package unnamed;

import java.io.IOException;

// Thrown when bytes handed to a parser are not a well-formed message.
public class MalformedDataException extends IOException {
    public MalformedDataException(String message) {
        super(message);
    }
}
