package unnamed;

import androidx.fragment.app.FragmentManager;

// A fragment host: the manager of the fragments it holds
public class HostCallback<E> {
    public final FragmentManager manager;

    public HostCallback(FragmentManager manager) {
        this.manager = manager;
    }
}
