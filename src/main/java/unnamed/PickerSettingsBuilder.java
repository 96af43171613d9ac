/*
 * Starts from PickerSettingsProto's default instance; all editing comes from ProtoMessageBuilder.
 */
package unnamed;

// Builder of PickerSettingsProto.
public final class PickerSettingsBuilder extends ProtoMessageBuilder {
    public PickerSettingsBuilder() {
        super(PickerSettingsProto.getDefaultInstance());
    }
}
