/*
 * Concrete BaseRequestBuilder that adds no members and names itself as the self type.
 */
package unnamed;

public final class TranscodeBuilder<TranscodeType> extends BaseRequestBuilder<TranscodeBuilder<TranscodeType>, TranscodeType> {
}
