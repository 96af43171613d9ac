/*
 * Glide DataFetcher that loads an InputStream over HTTP and follows redirects itself, up to four
 * hops. loadData starts fetchWithRedirects at depth 0 and hands either the stream or the thrown
 * IOException to the callback. fetchWithRedirects opens a connection and keeps it and its stream
 * in fields; on a 3xx response it calls cleanup and then recurses with the resolved Location.
 * cancel only sets a volatile flag, which is read once per hop after connecting, and cleanup
 * closes whatever stream and connection the fields hold at that moment.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.LogTime;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public final class HttpUrlFetcher implements DataFetcher<InputStream> {
    public static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String LOCATION_HEADER = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static final DefaultConnectionFactory DEFAULT_CONNECTION_FACTORY = new DefaultConnectionFactory();

    public final ConnectionFactory connectionFactory;

    public final GlideUrl urlModel;
    public final int timeoutMs;

    /**
     * These hold the latest hop's stream and connection so that cleanup can close them; each
     * redirect call overwrites them.
     */
    public InputStream stream;
    public HttpURLConnection connection;
    /**
     * Volatile so that a cancel made on another thread is seen here; a cancel before connecting
     * does not stop the connect itself.
     */
    public volatile boolean cancelled;

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        long logTimeMode = LogTime.getLogTime();
        long startTime = SystemClock.elapsedRealtimeNanos();
        try {
            // The GlideUrl's headers are sent unchanged on every redirect hop.
            InputStream result = this.fetchWithRedirects(
                    this.urlModel.toURL(), 0, /*lastUrl=*/ null, this.urlModel.getHeaders());
            // result is null when the fetch was cancelled after connecting.
            callback.onDataReady(result);
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
            // HttpException is an IOException, so every failure from fetchWithRedirects ends here,
            // bad status codes included.
            callback.onLoadFailed(e);
        } finally {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                // In finally, so the elapsed time is logged for both success and failure.
                Log.v(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + LogTime.getElapsedMillis(startTime));
            }
        }
    }

    public final InputStream fetchWithRedirects(
            URL url, int redirects, URL lastUrl, Map<String, String> headers) throws HttpException {

        // redirects counts hops already followed: the first call passes 0, so the call for a fifth
        // redirect, at depth 5, throws with status -1.
        if (redirects >= 5) {
            throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), -1, null);
        }


        try {
            // A redirect straight back to the URL just fetched is refused as a loop. Only the
            // immediate previous URL is compared, so longer cycles are stopped by the depth limit.
            if (lastUrl != null && url.toURI().equals(lastUrl.toURI())) {
                throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), -1, null);
            }
        } catch (URISyntaxException e) {
        }


        HttpURLConnection connection;
        try {
            Objects.requireNonNull((DefaultConnectionFactory) this.connectionFactory);
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), 0, e
            );
        }
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            connection.addRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        }
        connection.setConnectTimeout(this.timeoutMs);
        connection.setReadTimeout(this.timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // Stop the urlConnection instance of HttpUrlConnection from following redirects so that
        // redirects will be handled by recursive calls to this method, fetchWithRedirects.
        connection.setInstanceFollowRedirects(false);

        // Stored before connect so that cleanup can disconnect it even when connect or
        // getInputStream throws.
        this.connection = connection;
        try {
            this.connection.connect();
            // HttpURLConnection's getInputStream throws for error statuses, so those are reported
            // from here, with the code read back from the connection.
            this.stream = this.connection.getInputStream();

        } catch (IOException e) {
            throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), getHttpStatusCodeOrInvalid(this.connection), e
            );
        }
        // After a cancel, null is returned and the open connection is left for cleanup to close.
        if (this.cancelled) {
            return null;
        }
        final int statusCode = getHttpStatusCodeOrInvalid(this.connection);
        // Integer division groups codes by class: 204 / 100 == 2 takes the success path, and 302 /
        // 100 == 3 takes the redirect path.
        if (statusCode / 100 == 2) {
            try {
                InputStream result;
                // Only unencoded bodies are wrapped with the declared Content-Length, which is -1
                // when the header is absent; with a content encoding the raw stream is returned as
                // is.
                if (TextUtils.isEmpty(this.connection.getContentEncoding())) {
                    int contentLength = this.connection.getContentLength();
                    result = ContentLengthInputStream.obtain(this.connection.getInputStream(), contentLength);
                } else {
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}) + this.connection.getContentEncoding());
                    }
                    result = this.connection.getInputStream();
                }
                // The field is replaced so that cleanup closes the returned stream.
                this.stream = result;
                return result;
            } catch (IOException e) {
                throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        , getHttpStatusCodeOrInvalid(this.connection), e);
            }
        } else if (statusCode / 100 == 3) {
            String redirectUrlString = this.connection.getHeaderField(LOCATION_HEADER);
            if (TextUtils.isEmpty(redirectUrlString)) {
                throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        , statusCode, /*cause=*/ null);
            }
            URL redirectUrl;
            try {
                // The Location is resolved against the current URL, so a relative value such as
                // /img/a.png keeps this URL's host.
                redirectUrl = new URL(url, redirectUrlString);
            } catch (MalformedURLException e) {
                StringBuilder builder = new StringBuilder();
                throw new HttpException(DecodedStrings.appendTo(new byte[]{}, new byte[]{}, builder, redirectUrlString)
                        , statusCode, e);
            }
            // Closes this hop's stream and connection before recursing, since the next call
            // overwrites both fields.
            cleanup();
            return fetchWithRedirects(redirectUrl, redirects + 1, url, headers);
        } else if (statusCode == -1) {
            throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                    , statusCode, /*cause=*/ null);
        } else {
            // Any other status, such as a 1xx code, is thrown with the server's reason phrase as
            // its message.
            String errorMessage;
            try {
                errorMessage = this.connection.getResponseMessage();
            } catch (IOException e) {
                throw new HttpException(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        , statusCode, e);
            }
            throw new HttpException(errorMessage, statusCode, /*cause=*/ null);
        }
    }

    /**
     * i is used as both the connect and the read timeout, in milliseconds.
     */
    public HttpUrlFetcher(GlideUrl glideUrl, int i) {
        DefaultConnectionFactory connectionFactory = DEFAULT_CONNECTION_FACTORY;

        this.urlModel = glideUrl;
        this.timeoutMs = i;
        this.connectionFactory = connectionFactory;
    }

    /**
     * Returns -1 instead of throwing when the response code cannot be read; callers use it as a
     * status in exceptions and as a failure case of its own.
     */
    public static int getHttpStatusCodeOrInvalid(HttpURLConnection httpURLConnection) {
        try {
            return httpURLConnection.getResponseCode();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
        return -1;
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException e) {

            }
        }
        if (this.connection != null) {
            this.connection.disconnect();
        }
        this.connection = null;
    }

    @Override
    public final void cancel() {
        // Only sets the flag; a connect or read already in progress is not interrupted.
        this.cancelled = true;
    }

    @Override
    public final DataSource getDataSource() {
        // Always REMOTE, so Glide treats this data as fetched over the network.
        return DataSource.REMOTE;
    }

    /**
     * Has no members; its type is only checked by the cast made before each connection is opened.
     */
    public static final class DefaultConnectionFactory implements ConnectionFactory {
    }

    public interface ConnectionFactory {

    }
}
