package unnamed;

import android.content.Intent;

// Something that can start an activity for a result on behalf of a fragment.
public interface FragmentHost {
    void startActivityForResult(Intent intent, int requestCode);
}
