package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class EmptyMapHolder {
    // The entries of an empty extension map's overflow (UnmodifiableExtensionMap iterates them).
    public static final Set<Map.Entry<Comparable, Object>> EMPTY_ENTRIES = Collections.emptySet();

    // A job's state for a Result: a Result.Failure becomes an ExceptionHolder, a value stays as it is.
    // (kotlinx's toState; its only caller passes no cancellation handler)
    public static Object wrap(Object result, Object onCancellation) {
        Throwable exception = Result.exceptionOrNull(result);
        return exception == null ? result : new ExceptionHolder(exception);
    }

    // The text of the app's asset (its name is a hidden string) for the identity pattern to search
    public static String readContent(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
