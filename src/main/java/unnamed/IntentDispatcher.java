package unnamed;

/** Messaging's intent dispatch: its log tag. */
public final class IntentDispatcher {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
