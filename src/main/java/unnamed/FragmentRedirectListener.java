package unnamed;

import android.content.Intent;

// Dialog button that starts the resolving intent through a fragment host.
public final class FragmentRedirectListener extends DialogClickListener {
    public final Intent intent;
    public final FragmentHost host;

    public FragmentRedirectListener(Intent intent, FragmentHost host) {
        this.intent = intent;
        this.host = host;
    }

    @Override
    public final void redirect() {
        if (intent != null) {
            host.startActivityForResult(intent, 2);
        }
    }
}
