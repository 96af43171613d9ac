package unnamed;

import android.os.IInterface;

// Instance id provider handed to the measurement service (setInstanceIdProvider); the tree calls none of its members.
public interface InstanceIdProvider extends IInterface {
}
