/*
 * Fetches one URL over HTTP on the network thread and hands the outcome back through the
 * scheduler. run opens the connection, reads status and headers, then the whole body, and reports
 * one result via notifyResult. That result holds the body on success, the IOException on an I/O
 * failure, or neither for any other throwable, which is then rethrown. Once a connection exists,
 * it is disconnected before any of the three reports.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Fetches a URL on a worker thread and posts the response code, body and headers back
 * through the scheduler.
 */
public final class NetworkRequestTask implements Runnable {
    public final ResultCallback callback;
    public final String id;
    public final TaskExecutor owner;
    public final URL url;

    public NetworkRequestTask(TaskExecutor owner, String id, URL url, ResultCallback callback) {
        this.owner = owner;
        Preconditions.checkNotEmpty(id);
        this.url = url;
        this.callback = callback;
        this.id = id;
    }

    /**
     * Posting a ResultRunnable moves the result off the network thread onto the scheduler; body is
     * null whenever the fetch failed.
     */
    public final void notifyResult(int responseCode, Exception error, byte[] body, Map headers) {
        this.owner.core.getScheduler().post(new ResultRunnable(this, responseCode, error, body, headers));
    }

    @Override
    public final void run() {
        // Must run on the task runner's network thread; the check comes before any I/O.
        this.owner.core.getTaskRunner().checkOnNetworkThread();
        int responseCode = 0;
        Map<String, List<String>> headerFields = null;
        HttpURLConnection httpURLConnection = null;
        byte[] byteArray;

        try {
            URLConnection openConnection = this.url.openConnection();
            // A non-HTTP URL is reported like any other I/O failure, with response code 0 and null
            // headers.
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException(StringDecoder.h(new byte[]{}, new byte[]{}));
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status is reported as the final result with its
            // own headers.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            // Status and headers are read before the body, so they are still reported if the body
            // read fails. For example, a 404 makes getInputStream throw, and the result carries
            // 404, the headers and that exception.
            responseCode = httpURLConnection.getResponseCode();
            headerFields = httpURLConnection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream; a return of 0 also ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } finally {
                // The stream is closed before the outer handlers disconnect the connection, even
                // when reading throws.
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            notifyResult(responseCode, e, null, headerFields);
            return;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Non-I/O failures are still reported once, with no error and no body, before the
            // throwable propagates out of run.
            notifyResult(responseCode, null, null, headerFields);
            throw th;
        }
        // httpURLConnection is non-null here, since reaching this point means the cast above
        // succeeded.
        httpURLConnection.disconnect();
        notifyResult(responseCode, null, byteArray, headerFields);
    }
}
