package unnamed;

import java.util.Map;

// Receives the outcome of an upload request made by HttpFetchTask (handed on by ResponseDispatcher):
// the request's url, the HTTP status (0 when no answer came), the error if the request failed,
// the response body and the response headers.
public interface ClientContext {
    void onResult(String url, int statusCode, Throwable error, byte[] body, Map headers);
}
