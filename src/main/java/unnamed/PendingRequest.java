/*
 * Base class for a request identified by what and arg, with an extras bundle. Subclasses read the
 * reply bundle in onResult and report completion through isFinished. deliverResult and
 * deliverError complete the request's own FailureHandler, and they write a debug line first when
 * the tag is loggable. toString uses arg, what and the current isFinished value.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public abstract class PendingRequest<T> {
    public final int what;
    public final int arg;
    public final Bundle extras;

    /**
     * Each request owns one handler, and it is completed through deliverResult or deliverError.
     */
    public final FailureHandler<T> results = new FailureHandler<>();

    public PendingRequest(int what, int arg, Bundle extras) {
        this.what = what;
        this.arg = arg;
        this.extras = extras;
    }

    public abstract void onResult(Bundle data);

    public abstract boolean isFinished();

    public final void deliverError(StatusException error) {
        if (Log.isLoggable(StringCipher.decode(
                new byte[] {},
                new byte[] {}),
                Log.DEBUG))
        {
            String self = String.valueOf(PendingRequest.this);
            String errorText = String.valueOf(error);
            int selfLength = self.length();
            int errorLength = errorText.length();
            // The capacity only presizes the builder, which grows if the text turns out longer;
            // for a 30-character request and a 20-character error it is 30 + 14 + 20 = 64.
            StringBuilder builder = new StringBuilder(selfLength + 14 + errorLength);
            ArgUtil.appendString(new byte[] {}, new byte[] {}, builder, self);
            ArgUtil.appendString(new byte[] {}, new byte[] {}, builder, errorText);
            Log.d(StringCipher.decode(
                    new byte[] {},
                    new byte[] {}),
                    builder.toString());
        }

        // Runs whether or not debug logging is on, so logging never decides whether the request
        // completes.
        PendingRequest.this.results.setException(error);
    }

    public final void deliverResult(T res) {
        if (Log.isLoggable(StringCipher.decode(
                new byte[] {},
                new byte[] {}),
                Log.DEBUG))
        {
            String self = String.valueOf(PendingRequest.this);
            String resultText = String.valueOf(res);
            int selfLength = self.length();
            int resultLength = resultText.length();
            // Presized the same way with 16 extra, so a 30-character request and a 10-character
            // result give 56.
            StringBuilder builder = new StringBuilder(selfLength + 16 + resultLength);
            ArgUtil.appendString(new byte[] {}, new byte[] {}, builder, self);
            ArgUtil.appendString(new byte[] {}, new byte[] {}, builder, resultText);
            Log.d(StringCipher.decode(
                    new byte[] {},
                    new byte[] {}),
                    builder.toString());
        }

        PendingRequest.this.results.setResult(res);
    }

    @Override
    public final String toString() {
        int arg = PendingRequest.this.arg;
        int what = PendingRequest.this.what;

        StringBuilder builder = new StringBuilder(55);

        ArgUtil.appendInt(new byte[] {}, new byte[] {}, builder, arg);
        ArgUtil.appendInt(new byte[] {}, new byte[] {}, builder, what);
        builder.append(StringCipher.decode(
                new byte[] {},
                new byte[] {}));
        // Calls the subclass's isFinished, so printing a request, even in the debug logs above,
        // shows its state at that moment.
        builder.append(isFinished());

        return StringBuilderDecoder.appendAndBuild(new byte[] { 0x18 }, new byte[] {}, builder);
    }
}
