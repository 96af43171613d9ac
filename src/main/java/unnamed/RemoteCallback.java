/*
 * Binder interface with a single method that delivers a callback together with a request.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {

  void deliver(ResolveCallback instantAppResolveInfos, ResolveRequest intentFilter);
}
