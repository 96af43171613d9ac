package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Reads a flag for the app id, stores it in the shared reference and wakes the thread waiting on it.
public final class ResultTask implements Runnable {
    public final AtomicReference result;
    public final int mode;
    public final EventDispatcher2 owner;
    public ResultTask(EventDispatcher2 owner, AtomicReference result, int mod) {
        this.mode=mod; this.owner=owner; this.result=result;
    }
    @Override
     public final void run() { switch (mode) { case 0: { synchronized (this.result) { try {this.result.set(owner.core.flags.getString(owner.core.getAppInfo().getAppId(), SettingsRegistry.stringSettingE)); } finally { result.notify();}}}  break;
default: { synchronized (this.result) { try {this.result.set(owner.core.flags.getLong(owner.core.getAppInfo().getAppId(), SettingsRegistry.minusOneSetting)); } finally { result.notify();}}}  break;
        }}
}
