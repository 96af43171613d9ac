package unnamed;

// One measurement setting (SettingsRegistry): a value handed in by the caller wins; else the
// remotely set value its validator reads; the default when it has none, fallbackValue when the
// remote value can't be read.
public final class Setting {
    public final String key;
    public final Object defaultValue;
    public final Object fallbackValue;
    public final SettingValidator validator;

    public Setting(String key, Object defaultValue, Object fallbackValue, SettingValidator validator) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.validator = validator;
    }

    public final Object get(Object override) {
        if (override != null) {
            return override;
        }
        if (this.validator == null) {
            return this.defaultValue;
        }
        try {
            Object value = this.validator.getValue();
            return value != null ? value : this.defaultValue;
        } catch (SecurityException | IllegalStateException e) {
            return this.fallbackValue;
        }
    }
}
