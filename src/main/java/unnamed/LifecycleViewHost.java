package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.PrintWriter;

// ViewHost's lifecycle kind (what ViewHost.wrap gives): a host bound to an owner and its lifecycle.
public final class LifecycleViewHost extends ViewHost {
    public final LifecycleOwner owner;
    public final Lifecycle lifecycle;

    public LifecycleViewHost(LifecycleOwner owner, Lifecycle lifecycle) {
        this.owner = owner;
        this.lifecycle = lifecycle;
    }

    @Deprecated
    @Override
    public final void dump(String prefix, PrintWriter writer) {
        writer.print(prefix);
        writer.print("owner=");
        writer.println(this.owner);
        writer.print(prefix);
        writer.print("state=");
        writer.println(this.lifecycle.getCurrentState());
    }
}
