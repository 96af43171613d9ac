package unnamed;

// Reads the remotely set value of SettingsRegistry.halfDayIntervalSetting (default 43200000L) from its config flag.
public final class HalfDayIntervalValidator implements SettingValidator {
    public static final HalfDayIntervalValidator INSTANCE = new HalfDayIntervalValidator();
    public static final CacheKey2 flag =
            new ConfigRegistry(ConfigUris.contentUri(), false, true).registerLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 43200000L);

    @Override
    public final Object getValue() {
        return flag.get();
    }
}
