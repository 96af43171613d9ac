package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// Asks the app store's install-referrer service where the app was installed from, when the store
// that offers that service is on the device.
public final class ApplicationStarter {
    public final AppCoordinator host;

    public ApplicationStarter(AppCoordinator host) {
        this.host = host;
    }

    // Whether the store package (the one that offers the referrer service) is installed
    public final boolean isAvailable() {
        try {
            PackageInfo info = DeviceInfo.wrap(this.host.getContext()).getPackageInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), 128);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            this.host.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return false;
        } catch (RuntimeException e) {
            this.host.getLogger().verbose.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return false;
        }
    }
}
