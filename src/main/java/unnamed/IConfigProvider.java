/*
 * Declares an IInterface offering a token string and two boolean checks.
 */
package unnamed;

import android.os.IInterface;

public interface IConfigProvider extends IInterface {

    public abstract String getToken();

    public abstract boolean isSupported();

    public abstract boolean isReady();
}
