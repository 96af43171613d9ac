package unnamed;

// The idle thread that ThreadContextLoader creates in its thread group and later finds again by
// name to read its context class loader: it waits until it is interrupted, and as a daemon it
// does not keep the process alive.
public final class ContextLoaderThread extends Thread {
    public ContextLoaderThread(ThreadGroup group) {
        super(group, StringDecoder.decode(new byte[]{}, new byte[]{}));
        setDaemon(true);
    }

    @Override
    public final void run() {
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
                // interrupted: the thread ends
            }
        }
    }
}
