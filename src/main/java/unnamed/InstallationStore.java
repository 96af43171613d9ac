/*
 * write puts an entry's fields into JSON under fixed keys, writes it to a .tmp file beside the
 * target and renames that over the file. read reverses this, starting from NOT_GENERATED status
 * and zero times, so a missing or unparsable file still yields an entry. Both methods are
 * synchronized on the store, so one instance never reads while it writes.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's installation ({@link InstallationEntry}), kept as JSON in a file of its own per app
 * key. Reading a file that is missing or unreadable gives a NOT_GENERATED entry.
 */
public final class InstallationStore {
    public final File file;

    public InstallationStore(Context context, String appKey) {
        this.file = new File(context.getFilesDir(), "PersistedInstallation." + appKey + ".json");
    }

    public final synchronized Entry write(Entry entry) throws IOException {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.getInstallationId());
            // The status is stored as its ordinal, so reordering RegistrationStatus would change
            // what read gives back for files already written.
            json.put("Status", entry.getRegistrationStatus().ordinal());
            json.put("AuthToken", entry.getAuthToken());
            json.put("RefreshToken", entry.getRefreshToken());
            json.put("TokenCreationEpochInSecs", entry.getTokenCreationEpochSecs());
            json.put("ExpiresInSecs", entry.getExpiresInSecs());
            json.put("FisError", entry.getFisError());
            // Writing a temp file and then renaming it means the target file is replaced only
            // after the whole JSON has been written.
            File temp = new File(this.file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A failed rename is reported as an IOException carrying the target path.
            if (!temp.renameTo(this.file)) {
                throw new IOException(this.file.getPath());
            }
            return entry;
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public final synchronized Entry read() {
        InstallationEntry.Builder builder = new InstallationEntry.Builder();
        // These defaults are set before reading, so a missing file, or a key absent from the JSON,
        // keeps them.
        builder.setRegistrationStatus(Registration.RegistrationStatus.NOT_GENERATED);
        builder.setExpiresInSecs(0L);
        builder.setTokenCreationEpochSecs(0L);
        try (InputStream in = new FileInputStream(this.file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            // read returns -1 at end of stream, which ends the loop; bytes are gathered in 16 KB
            // chunks.
            while ((n = in.read(buffer)) >= 0) {
                bytes.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            builder.installationId = json.optString("Fid", null);
            builder.setRegistrationStatus(Registration.RegistrationStatus.values()[json.optInt("Status", Registration.RegistrationStatus.NOT_GENERATED.ordinal())]);
            builder.authToken = json.optString("AuthToken", null);
            builder.refreshToken = json.optString("RefreshToken", null);
            builder.setTokenCreationEpochSecs(json.optLong("TokenCreationEpochInSecs", 0L));
            builder.setExpiresInSecs(json.optLong("ExpiresInSecs", 0L));
            builder.fisError = json.optString("FisError", null);
        } catch (IOException | JSONException e) {
            // no installation stored yet
        }
        return builder.build();
    }
}
