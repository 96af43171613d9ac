/*
 * Contract for reporting state, taking timed responses with detail text, and clearing.
 */
package unnamed;

public interface SessionHandler {

    SessionState getState();
    void onResponse(long time, Responses.Response response, String detail);
    void clear();

}
