package unnamed;

// Work the front end runs once measurement starts for the app (and at start-up, EventDispatcher2.initTask):
// kind 4 fetches the deferred deep link (DispatchRunnable2 kind 2) until one fetch has come back.
public final class SessionRunnable implements Runnable {
    public final EventDispatcher2 owner;
    public final int kind;

    public SessionRunnable(EventDispatcher2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        schedule();
    }

    public final void schedule() {
        this.owner.checkOnWorkerThread();
        if (this.owner.core.getSettingsManager().retryEnabled.get()) {
            return;
        }
        new DispatchRunnable2(this.owner, 2).run();
    }
}
