package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class EmptyMapHolder {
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
