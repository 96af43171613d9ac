/*
 * Hands each result list to a new thread running DispatchRunnable with kind 6, so onResult returns
 * without waiting on that work.
 */
package unnamed;

import com.lorbenex.vip.Activities.Splash;

import java.util.List;

public final class RegisterCallback implements Callback {
    public final Splash owner;

    public RegisterCallback(Splash owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(List list) {
        new Thread(new DispatchRunnable(this, list, 6)).start();
    }
}
