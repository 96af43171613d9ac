/*
 * Starts a ProtoMessageBuilder from a default message instance chosen by the constructor used.
 */
package unnamed;

public final class MergedMessageBuilder extends ProtoMessageBuilder implements MessageInterface {
    public MergedMessageBuilder() {
        super(GenericMessage.getDefaultInstance());
    }



    public MergedMessageBuilder(ArrayFunctions function) {
        super(ExtendedMessage.getDefaultInstance());
    }

    public MergedMessageBuilder(int functionNumber) {
        // Only 3 selects ConfigMessage2; every other number, including 0 and negatives, selects
        // ItemListMessage.
        super((functionNumber != 3 ? ItemListMessage.getDefaultInstance() : ConfigMessage2.getDefaultInstance()));
    }
}
