/*
 * Captures the arguments for one execute call on a JobScheduler so the call can run later as a
 * Runnable. The run method passes the arguments unchanged, with null as the final argument.
 */
package unnamed;

public final class DeferredCall implements Runnable {

    @Override
    public final void run() {
        this.owner.execute(this.primary, this.secondary, this.timeoutMillis, this.forced, null);
    }

    public DeferredCall(JobScheduler owner, Preferences primary, Preferences secondary,
                               long timeoutMillis, boolean forced) {
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.timeoutMillis = timeoutMillis;
        this.forced = forced;
    }

    public final JobScheduler owner;
    public final Preferences primary;
    public final Preferences secondary;
    public final long timeoutMillis;
    public final boolean forced;
}
