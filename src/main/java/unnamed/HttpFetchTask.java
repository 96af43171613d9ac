/*
 * Performs one HTTP request on the calling thread and hands the outcome to the client's task
 * runner as a ResponseDispatcher. run opens the connection, sets timeouts and headers, streams the
 * converted body if one was given, then reads the status, header fields and full response body.
 * Each of the three exits from run posts one dispatcher with the tag, context, status and headers,
 * plus either the body bytes or the exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class HttpFetchTask implements Runnable {
    public final AppInfoHolder client;
    public final String tag;
    public final URL url;
    public final byte[] body;
    public final ClientContext context;
    public final Map headers;

    public HttpFetchTask(AppInfoHolder client, String tag, URL url, byte[] body, Map headers, ClientContext clientContext) {
        this.client = client;
        Preconditions.checkNotEmpty(tag);
        this.tag = tag;
        this.url = url;
        this.body = body;
        this.context = clientContext;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.client.checkNotOnWorkerThread();
        // The status stays 0 and the header map stays null if anything fails before the response
        // code is read, so a refused connection posts status 0 with no headers.
        int i = 0;
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        Map<String, List<String>> map = null;
        byte[] byteArray;
        try {
            AppInfoHolder helper = this.client;
            URLConnection openConnection = this.url.openConnection();
            // Only URLs that open an HttpURLConnection get past this check; any other connection
            // type takes the IOException branch.
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            httpURLConnection = (HttpURLConnection) openConnection;
            httpURLConnection.setDefaultUseCaches(false);
            // A null helper.core raises a NullPointerException, which is not an IOException, so it
            // takes the Throwable branch and is rethrown.
            Objects.requireNonNull(helper.core);
            httpURLConnection.setConnectTimeout(60000);
            Objects.requireNonNull(helper.core);
            httpURLConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx reply reaches the dispatcher as its own status
            // code.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            Map requestHeaders = this.headers;
            if (requestHeaders != null) {
                // Keys and values are cast to String, so a map holding other types fails through
                // the Throwable branch.
                for (Map.Entry entry : (Set<Map.Entry>) requestHeaders.entrySet()) {
                    httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            if (this.body != null) {
                ProtoConverter converter = this.client.coordinator.converter;
                AppCoordinator.requireDao(converter);
                byte[] encoded = converter.gzip(this.body);
                this.client.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded.length);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.addRequestProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The fixed streaming length must match the bytes written below, so it uses the
                // converted length rather than body.length.
                httpURLConnection.setFixedLengthStreamingMode(encoded.length);
                httpURLConnection.connect();
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(encoded);
                outputStream.close();
                // Already closed; nothing is left to close if a later step fails.
                outputStream = null;
            }
            i = httpURLConnection.getResponseCode();
            map = httpURLConnection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // For a status of 400 or more, getInputStream throws, so error replies take the
                // IOException branch with status and headers already set but no body.
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // The buffer is never empty, so read returns -1 only at end of stream and the
                    // loop ends there.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                byteArray = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw th;
            }
            inputStream.close();
        } catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    this.client.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(this.tag), e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            ExecutorHelper executor = this.client.getTaskRunner();
            ResponseDispatcher volleyResponse = new ResponseDispatcher(this.tag, this.context, i, e, null, map);
            executor.post(volleyResponse);
            return;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    this.client.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), LogSanitizer.sanitize(this.tag), e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // The dispatcher is posted with neither exception nor body before rethrowing, so the
            // receiver still hears about this tag.
            this.client.getTaskRunner().post(new ResponseDispatcher(this.tag, this.context, i, null, null, map));
            throw th;
        }
        // Both streams are already closed here, so the connection is released before the bytes are
        // posted.
        httpURLConnection.disconnect();
        ExecutorHelper executor = this.client.getTaskRunner();
        ResponseDispatcher volleyResponse = new ResponseDispatcher(this.tag, this.context, i, null, byteArray, map);
        executor.post(volleyResponse);
    }
}
