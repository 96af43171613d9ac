/*
 * IOException carrying a cause, whose message is a decoded prefix followed by the given detail
 * text, or the prefix alone in the one-argument form.
 */
package unnamed;

import java.io.IOException;

public final class ParseIoException
extends IOException {
    public ParseIoException(String string, Throwable throwable) {
        // String.valueOf turns a null detail into the text null instead of failing.
        super(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(String.valueOf(string)), throwable);
    }

    public ParseIoException(Throwable throwable) {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable);
    }
}
