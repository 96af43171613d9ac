package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/** Reads the server's JSON answer to an upload. */
public final class ResponseParser {
    public static final String WAIT_MILLIS_KEY = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    /** Returns the wait before the next request that the answer names; a missing one is an error. */
    public static UploadResult parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (WAIT_MILLIS_KEY.equals(jsonReader.nextName())) {
                    long waitMillis = jsonReader.peek() == JsonToken.STRING
                            ? Long.parseLong(jsonReader.nextString())
                            : jsonReader.nextLong();
                    return new UploadResult(waitMillis);
                }
                jsonReader.skipValue();
            }
            throw new IOException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            jsonReader.close();
        }
    }
}
