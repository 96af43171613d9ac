/*
 * getAccount sends transaction 2 with the base's prepared data parcel and reads a typed Account
 * from the reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;

// Remote side of AccountService: call 2 answers the account.
public final class AccountServiceProxy extends BinderProxyBase implements AccountService {
    public AccountServiceProxy(IBinder remote) {
        super(remote, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final Account getAccount() {
        Parcel reply = transact(2, obtainData());
        Account account = ParcelHelper.readTyped(reply, Account.CREATOR);
        // The reply is recycled only after the Account has been read out of it.
        reply.recycle();
        return account;
    }
}
