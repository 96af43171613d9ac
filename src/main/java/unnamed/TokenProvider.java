/*
 * Supplies a string token, either directly or as a pending result, and can clear it.
 */
package unnamed;

public interface TokenProvider
{
    PendingResult<String> getTokenFlow();

    void clearToken();

    String getToken();
}
