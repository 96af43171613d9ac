/*
 * Starts a builder from SettingsMessage2's default instance; the constructor argument is never
 * read.
 */
package unnamed;

// Builder of SettingsMessage2.
public final class SettingsMessage2Builder extends ProtoMessageBuilder {
    public SettingsMessage2Builder(Object unused) {
        super(SettingsMessage2.getDefaultInstance());
    }
}
