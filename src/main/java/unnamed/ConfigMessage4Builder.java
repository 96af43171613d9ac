/*
 * Starts a builder from ConfigMessage4's default instance; all editing is inherited from
 * ProtoMessageBuilder.
 */
package unnamed;

// Builder of ConfigMessage4.
public final class ConfigMessage4Builder extends ProtoMessageBuilder {
    public ConfigMessage4Builder() {
        super(ConfigMessage4.getDefaultInstance());
    }
}
