package unnamed;

import java.net.URL;

/**
 * Sends a batch of log requests as gzipped JSON by HTTP POST to the URL it is given
 * (the sending itself is {@link TaskWrapper#apply}).
 */
public final class HttpUploader {
    public static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONTENT_ENCODING_HEADER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONTENT_ENCODING_GZIP = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONTENT_TYPE_HEADER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONTENT_TYPE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACCEPT_ENCODING_HEADER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_HEADER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public final JsonEncoder encoder;
    public final int readTimeout;

    public HttpUploader(JsonEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where to, what, and the value of the extra header (none when null). */
    public static final class Request {
        public final URL url;
        public final UploadPayload body;
        public final String extraHeaderValue;

        public Request(URL url, UploadPayload body, String extraHeaderValue) {
            this.url = url;
            this.body = body;
            this.extraHeaderValue = extraHeaderValue;
        }
    }

    /**
     * The answer: its HTTP code, the URL a redirect points to (else null) and how long to wait
     * before the next request.
     */
    public static final class Response {
        public final int code;
        public final URL location;
        public final long waitMillis;

        public Response(int code, URL location, long waitMillis) {
            this.code = code;
            this.location = location;
            this.waitMillis = waitMillis;
        }
    }
}
