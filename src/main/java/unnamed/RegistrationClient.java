package unnamed;

/**
 * Talks to the messaging registration service; its answers come back as a Bundle whose keys
 * these constants name (read in {@link TaskWrapper#then}).
 */
public final class RegistrationClient {
    public static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_RESULT = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_ALTERNATE_RESULT = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_ERROR = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SPECIAL_ERROR = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SPECIAL_ERROR_MESSAGE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INVALID_RESPONSE_MESSAGE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
}
