package unnamed;

// Base of the request builders: typed by the builder itself and by what it transcodes to.
public abstract class BaseRequestBuilder<CHILD extends BaseRequestBuilder<CHILD, TranscodeType>, TranscodeType> {
}
