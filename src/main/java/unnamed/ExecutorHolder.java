/*
 * Keeps one MainThreadExecutor, built at class load, for callers to share.
 */
package unnamed;

public final class ExecutorHolder {
    public static final MainThreadExecutor main = new MainThreadExecutor();
}
