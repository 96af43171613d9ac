/*
 * Callback that receives one event's origin, name, parameter bundle and timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface OnEventListener {

  void onEvent(String origin, String name, Bundle params, long timestamp);
}
