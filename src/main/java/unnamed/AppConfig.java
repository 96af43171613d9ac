package unnamed;

import java.util.List;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

// The measurement config: settings (SettingsRegistry) with the per-app values the service got remotely
// (configSource), and the switches the app sets in its manifest meta-data.
public final class AppConfig extends BaseHelper {
    public Boolean mainProcess;
    public Boolean liteMode;
    public ConfigSource configSource;
    public Bundle metaData;

    public AppConfig(AnalyticsCore core) {
        super(core);
        this.configSource = new ConfigSource() {
            @Override
            public String getValue(String appId, String key) {
                return null;
            }
        };
    }

    // Reads the app's manifest meta-data once
    public final void init() {
        this.metaData = loadMetaData();
    }

    public final Bundle loadMetaData() {
        try {
            if (this.core.context.getPackageManager() == null) {
                this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            ApplicationInfo info = DeviceInfo.wrap(this.core.context).getApplicationInfo(this.core.context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    // A boolean the app sets in its manifest meta-data, null when it sets none
    public final Boolean getConfigBoolean(String key) {
        if (this.metaData == null) {
            this.metaData = loadMetaData();
        }
        if (this.metaData == null || !this.metaData.containsKey(key)) {
            return null;
        }
        return this.metaData.getBoolean(key);
    }

    public final String getString(String appId, Setting setting) {
        if (appId == null) {
            return (String) setting.get(null);
        }
        return (String) setting.get(this.configSource.getValue(appId, setting.key));
    }

    public final long getLong(String appId, Setting setting) {
        if (appId == null) {
            return ((Long) setting.get(null)).longValue();
        }
        String value = this.configSource.getValue(appId, setting.key);
        if (TextUtils.isEmpty(value)) {
            return ((Long) setting.get(null)).longValue();
        }
        try {
            return ((Long) setting.get(Long.valueOf(Long.parseLong(value)))).longValue();
        } catch (NumberFormatException e) {
            return ((Long) setting.get(null)).longValue();
        }
    }

    public final int getInt(String appId, Setting setting) {
        if (appId == null) {
            return ((Integer) setting.get(null)).intValue();
        }
        String value = this.configSource.getValue(appId, setting.key);
        if (TextUtils.isEmpty(value)) {
            return ((Integer) setting.get(null)).intValue();
        }
        try {
            return ((Integer) setting.get(Integer.valueOf(Integer.parseInt(value)))).intValue();
        } catch (NumberFormatException e) {
            return ((Integer) setting.get(null)).intValue();
        }
    }

    // A remote value "1" turns a flag on, any other value turns it off
    public final boolean isEnabled(String appId, Setting setting) {
        if (appId == null) {
            return ((Boolean) setting.get(null)).booleanValue();
        }
        String value = this.configSource.getValue(appId, setting.key);
        if (TextUtils.isEmpty(value)) {
            return ((Boolean) setting.get(null)).booleanValue();
        }
        return ((Boolean) setting.get(Boolean.valueOf("1".equals(value)))).booleanValue();
    }

    public final int getMaxEventParams(String appId) {
        return Math.max(25, Math.min(100, getInt(appId, SettingsRegistry.count25Setting)));
    }

    public final int getMaxEventNames(String appId) {
        return Math.max(500, Math.min(2000, getInt(appId, SettingsRegistry.count500Setting)));
    }

    public final long getVersion() {
        return 74029L;
    }

    // The app turned measurement off for good in its manifest
    public final boolean isOptedOut() {
        Boolean value = getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value != null && value.booleanValue();
    }

    // Lite measurement (set in the manifest) runs without the app's own measurement service and receiver
    public final boolean skipsServiceChecks() {
        if (this.liteMode == null) {
            this.liteMode = getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.liteMode == null) {
                this.liteMode = Boolean.FALSE;
            }
        }
        return this.liteMode.booleanValue();
    }

    // Collection of the advertising id, on unless the manifest turns it off
    public final boolean isAdIdEnabled() {
        Boolean value = getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value == null || value.booleanValue();
    }

    // The manifest sets the collection switch itself
    public final boolean hasExplicitSetting() {
        return getConfigBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
    }

    public final int getBoundedInt(String appId, Setting setting, int min, int max) {
        return Math.max(Math.min(getInt(appId, setting), max), min);
    }

    // How long records wait in the service's queue before they are dropped
    public static long retentionMillis() {
        return ((Long) SettingsRegistry.fourWeekIntervalSetting.get(null)).longValue();
    }
    // The app named for debug uploads in the device's system properties ("" when none)
    public final String getFingerprint() {
        try {
            return (String) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class)
                    .invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } catch (ReflectiveOperationException | RuntimeException e) {
            this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return "";
        }
    }

    // A per-app switch of the remote config ("1" turns it on)
    public final boolean isFeatureEnabled(String appId) {
        return "1".equals(this.configSource.getValue(appId, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    // (M4) The event names the app's manifest meta-data safelists (a string-array resource); null when it names none
    public final List<String> getExcludedIds() {
        if (this.metaData == null) {
            this.metaData = loadMetaData();
        }
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (this.metaData == null || !this.metaData.containsKey(key)) {
            return null;
        }
        try {
            String[] names = this.core.context.getResources().getStringArray(this.metaData.getInt(key));
            return names == null ? null : java.util.Arrays.asList(names);
        } catch (android.content.res.Resources.NotFoundException e) {
            this.core.getLogger().error.log(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    // (M4) The app id the app's manifest meta-data names for its deep link upload URL; null when none
    public final String getSpecialAppId() {
        if (this.metaData == null) {
            this.metaData = loadMetaData();
        }
        return this.metaData == null ? null : this.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // the name some callers give isEnabled
    public final boolean getBoolean(String appId, Setting setting) {
        return isEnabled(appId, setting);
    }

    // the name some callers give skipsServiceChecks
    public final boolean isDisabled() {
        return skipsServiceChecks();
    }
}
