package unnamed;

public final class CurrentThreadHolder {

    public static final CurrentThreadHolder INSTANCE = null;

    public static final ThreadLocal<ThreadLoop> perThread = new ThreadLocal<>();

    public static final ThreadLoop current() {
        ThreadLoop loop = perThread.get();
        if (loop == null) {
            loop = new BlockingThreadLoop(Thread.currentThread());
            perThread.set(loop);
        }
        return loop;
    }
}
