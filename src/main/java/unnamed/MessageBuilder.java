/*
 * Starts a builder from SettingsMessage's default instance, ignoring the constructor argument.
 */
package unnamed;

// Builder of SettingsMessage.
public final class MessageBuilder extends ProtoMessageBuilder {
    public MessageBuilder(Object unused) {
        super(SettingsMessage.getDefaultInstance());
    }
}
