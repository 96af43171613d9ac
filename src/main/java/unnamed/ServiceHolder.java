package unnamed;

// Holds the work TaskWrapper kind 2 runs, and the failure callback TaskRunnable case 9 calls
// under lock.
public final class ServiceHolder {
    public final Object lock = new Object();
    public ExceptionCallback callback;
    public Runnable worker;
}
