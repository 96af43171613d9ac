/*
 * Runnable whose action code picks one of three operations on the target. Action 0 copies the
 * scheduler's scheduled value into pending, and action 1 clears scheduled. Any other code treats
 * the target as a RemoteServiceConnection and reports a disconnect to its owner, using a component
 * name built from the owner's context. The target must have the type its action expects, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import java.util.Objects;

public final class ServiceBindTask implements Runnable {
    public final Object target;
    public final int action;

    @Override
    public final void run() {

            switch (this.action) {
                case 0:
                    final JobScheduler scheduler = (JobScheduler) target;
                    scheduler.pending = scheduler.scheduled;
                    break;
                case 1:
                    ((JobScheduler)this.target).scheduled = null;
                    break;
                default:
                    final MeasurementServiceConnection owner = ((RemoteServiceConnection)this.target).owner;
                    final Context context = owner.core.context;
                    Objects.requireNonNull(((RemoteServiceConnection)this.target).owner.core);
                    final String className = StringDecoder.decode(new byte[]{}, new byte[]{});
                    MeasurementServiceConnection.onDisconnected(owner, new ComponentName(context, className));
                    break;
            }
    }

    public ServiceBindTask(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }
}
