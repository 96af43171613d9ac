package unnamed;

// Settings of the app's activity delegates; the recreate task (TaskRunner2 kind 3) reads mode only
// to load this class. -100 is "no night mode set".
public final class DelegateConfig {
    public static final int mode = -100;
}
