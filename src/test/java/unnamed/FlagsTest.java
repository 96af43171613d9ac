/*
 * Tests settings that take their value from a handed-in argument, from a content source held in
 * ConfigRegistry.values under ConfigUris.contentUri(), or else from a default. A value from the
 * source counts only when the setting's validator accepts it; otherwise, or when reading fails,
 * the default or fallback is returned. Because the source map is static and shared, each test
 * fills it through sourceHolds and clearSource empties it afterwards. Later tests cover the cache
 * settings, a remote flag that keeps its first value, and single-value suppliers that read the
 * same source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {
    // The hidden flag names all read as "", so one value stands in the source for every flag.
    private static void sourceHolds(String value) {
        ConfigRegistry.values.put(ConfigUris.contentUri(), Collections.singletonMap("", value));
    }

    @After
    public void clearSource() {
        // ConfigRegistry.values is static, so without clearing it one test's source value would be
        // read in the next.
        ConfigRegistry.values.clear();
    }

    @Test
    public void settingsGiveTheirDefaultOfEachKind() {
        assertEquals(10000L, SettingsRegistry.shortTimeoutSetting.get(null));
        assertEquals(100, SettingsRegistry.limit100Setting.get(null));
        assertEquals(-3.0, SettingsRegistry.minusThreeSetting.get(null));
        assertEquals(Boolean.TRUE, SettingsRegistry.trueFlagSetting.get(null));
        assertEquals(Boolean.FALSE, SettingsRegistry.falseFlagSetting.get(null));
        assertEquals("", SettingsRegistry.stringSettingE.get(null));
        assertEquals(25, SettingsRegistry.count25Setting.get(null));
        // Counts every registered setting; adding or removing one changes this number.
        assertEquals(73, SettingsRegistry.allSettings.size());
    }

    @Test
    public void aValueHandedInWins() {
        // A value passed to get is returned as it is, even when the source also holds a value for
        // the setting.
        assertEquals(42L, SettingsRegistry.dailyIntervalSetting.get(42L));
        sourceHolds("7");
        assertEquals("app", SettingsRegistry.stringSettingQ.get("app"));
    }

    @Test
    public void validatorsAcceptValuesOfTheirTypeAndRefuseOthers() {
        sourceHolds("25");
        // Each validator parses "25" into its own type: 25L, 25 and 25.0; the string setting keeps
        // the text "25".
        assertEquals(25L, SettingsRegistry.hourIntervalSetting.get(null));
        assertEquals(25, SettingsRegistry.limit10Setting.get(null));
        assertEquals(25.0, SettingsRegistry.minusThreeSetting.get(null));
        assertEquals(Boolean.TRUE, SettingsRegistry.trueFlagSetting.get(null));
        assertEquals("25", SettingsRegistry.stringSettingL.get(null));

        sourceHolds("0");
        assertEquals(Boolean.FALSE, SettingsRegistry.trueFlagBSetting.get(null));

        sourceHolds("soon");
        // "soon" is not a number, so the numeric settings fall back to their defaults: 3600000 ms,
        // which is one hour, and 10.
        assertEquals(3600000L, SettingsRegistry.hourIntervalSetting.get(null));
        assertEquals(10, SettingsRegistry.limit10Setting.get(null));
        assertEquals(Boolean.TRUE, SettingsRegistry.trueFlagSetting.get(null));
        // count25Setting has no validator: the source is not read
        sourceHolds("3");
        assertEquals(25, SettingsRegistry.count25Setting.get(null));
    }

    @Test
    public void anUnreadableRemoteValueGivesTheFallback() {
        Setting setting = new Setting("k", 1, 2, () -> {
            throw new SecurityException();
        });
        // Reading the source throws SecurityException, so get gives the third argument, 2, rather
        // than the second, 1.
        assertEquals(2, setting.get(null));
    }

    @Test
    public void cacheSettingsAnswerAsRegistered() {
        CacheSettingsImpl settings = new CacheSettingsImpl();
        assertEquals(10000L, settings.getConnectTimeout());
        // 2419200000 ms is 28 days: 28 × 86400000.
        assertEquals(2419200000L, settings.getFourWeeks());
        // oneHour is registered with 65536, as the code says
        assertEquals(65536L, settings.getOneHour());
        assertEquals("", settings.getApiKey());
        sourceHolds("12");
        // The same source value "12" is read as a long by one getter and as text by the other.
        assertEquals(12L, settings.getSixCount());
        assertEquals("12", settings.getUserAgent());
    }

    @Test
    public void aConfiguredFlagKeepsItsFirstValue() {
        sourceHolds("false");
        boolean first = new RemoteFlag().isActive();
        sourceHolds("true");
        // A new RemoteFlag still answers with the value read first, so that value is kept beyond a
        // single instance.
        assertEquals(first, new RemoteFlag().isActive());
        assertEquals(Boolean.TRUE, FeatureFlagImpl.featureFlag.get());
    }

    @Test
    public void strayFlagReadersReadTheirFlags() {
        // With an empty source these suppliers give their defaults: 25, null, 0 and false.
        assertEquals(25, CpuCountProvider.INSTANCE.getValue());
        assertNull(ServiceSupplier.INSTANCE.getValue());
        assertNull(ValueSupplier3.INSTANCE.getValue());
        assertEquals(0, CoreCountProvider.INSTANCE.getValue());
        assertEquals(0, IntValueSupplier.INSTANCE.getValue());
        assertEquals(false, EnabledFlagSupplier.INSTANCE.getValue());
        sourceHolds("9");
        // Once the source holds "9", each supplier parses it to its own type: the number 9 for the
        // integer ones and the text "9" for the string ones.
        assertEquals(9, CoreCountProvider.INSTANCE.getValue());
        assertEquals(9, IntConfigSupplier.INSTANCE.getValue());
        assertEquals(9, CpuCountProvider.INSTANCE.getValue());
        assertEquals("9", ServiceSupplier.INSTANCE.getValue());
        assertEquals("9", SessionInstanceIdProvider.INSTANCE.getValue());
        assertEquals("9", ValueSupplier3.INSTANCE.getValue());
    }

    @Test
    public void valueSupplierHandsOutOneFlagsObject() {
        // The supplier returns the same flags object on every call.
        assertSame(ValueSupplier.INSTANCE.get(), ValueSupplier.INSTANCE.get());
    }
}
