package unnamed;

public interface ResultSource<TResult> {
    void addListener(ServiceRequest<TResult> serviceRequest);
}
