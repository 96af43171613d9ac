/*
 * Runnable that, when run, calls notifyPosition on the owner's listener with the owner's target,
 * read at run time, and the stored position.
 */
package unnamed;

public final class DelayedNotifyTask implements Runnable {
    public final Poller owner;
    public final int position;

    public DelayedNotifyTask(Poller poller, int position) {
        this.owner = poller;
        this.position = position;
    }

    @Override
    public final void run() {
        this.owner.listener.notifyPosition(this.owner.target, this.position);
    }
}
