/*
 * Binder interface with one remote call that returns an Account. Stub.asInterface turns a raw
 * IBinder into an AccountService, using a same-process implementation when the binder has one and
 * otherwise wrapping the binder in a proxy.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountService extends IInterface {

    abstract class Stub extends DescriptorBinder implements AccountService {
        public static AccountService asInterface(IBinder iBinder) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if (iBinder == null) return null;
            IInterface iInterface = iBinder.queryLocalInterface(StringDecoder.decode
                    (new byte[]{}, new byte[]{}));
            if (iInterface instanceof AccountService) return (AccountService) iInterface;
            return new AccountServiceProxy(iBinder);
        }

        protected Stub() {
            super(null);
        }
    }

    Account getAccount() throws RemoteException;
}
