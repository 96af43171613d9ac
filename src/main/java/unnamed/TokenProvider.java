package unnamed;

public interface TokenProvider
{
    ServiceRequest<String> getTokenFlow();

    void clearToken();

    String getToken();
}
