package unnamed;

/** Schedules datatransport's upload work. */
public interface SettingsStore {
}
