package unnamed;

// A call of the measurement front door, run on ModuleLoader's executor: it stamps its times when made, runs
// execute() unless the loader is degraded, and on failure reports the error (to the module too when asked)
// and calls fail() so a waiting caller gets its empty answer.
public abstract class ModuleTask implements Runnable {
    public final long timestamp;
    public final long taskId;
    public final boolean reportRemote;
    public final ModuleLoader loader;

    public ModuleTask(ModuleLoader loader, boolean reportRemote) {
        this.loader = loader;
        this.timestamp = Clock.currentTimeMillis();
        this.taskId = Clock.elapsedRealtime();
        this.reportRemote = reportRemote;
    }

    public abstract void execute();

    public void fail() {
    }

    @Override
    public void run() {
        if (this.loader.degraded) {
            fail();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            this.loader.reportError(e, false, this.reportRemote);
            fail();
        }
    }
}
