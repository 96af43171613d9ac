/*
 * Reports a boolean feature flag. Its value object is declared once, when the class loads, in a
 * registry built on a content URI. Each isEnabled call reads the current value and casts it to
 * Boolean.
 */
package unnamed;

import android.net.Uri;

public final class FeatureFlagImpl implements FeatureFlag {

    public static final FlagValue featureFlag;

    static {
        StringDecoder.h(new byte[]{}, new byte[]{});
        Uri uri = ConfigUris.contentUri();
        featureFlag = (FlagValue) new ConfigRegistry(uri, false, true).declare(StringDecoder.h(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) featureFlag.get();
    }
}
