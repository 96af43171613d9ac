package unnamed;

// Tells the lifecycle watcher which activity token is being recreated.
public final class TokenWatchTask implements Runnable {
    public final RecreateSupport.LifecycleWatcher watcher;
    public final Object token;

    public TokenWatchTask(RecreateSupport.LifecycleWatcher watcher, Object token) {
        this.watcher = watcher;
        this.token = token;
    }

    @Override
    public final void run() {
        this.watcher.currentlyRecreatingToken = this.token;
    }
}
