/*
 * A listener whose methods all default to doing nothing, so implementers override only the events
 * they need.
 */
package unnamed;

import java.util.List;

public interface Callback {
    default void onChanged(int i) {
    }

    default void onFinished() {
    }

    default void onSuccess() {
    }

    default void onResult(List list) {
    }

    default void onError(String error) {
    }
}
