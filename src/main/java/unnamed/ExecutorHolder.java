package unnamed;

public final class ExecutorHolder {
    public static final Executor2 main = new Executor2();
}
