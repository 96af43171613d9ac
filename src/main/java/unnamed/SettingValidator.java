package unnamed;

// Gives a Setting its remotely set value (read from a config flag).
public interface SettingValidator {
    Object getValue();
}
