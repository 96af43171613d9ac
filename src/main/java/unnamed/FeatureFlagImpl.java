package unnamed;

import android.net.Uri;

public final class FeatureFlagImpl implements FeatureFlag {

    public static final ConfigFlag featureFlag;

    static {
        StringDecoder.h(new byte[]{}, new byte[]{});
        Uri uri = ConfigUris.contentUri();
        featureFlag = (ConfigFlag) new ConfigRegistry(uri, false, true).createFlag(StringDecoder.h(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) featureFlag.getValue();
    }
}
