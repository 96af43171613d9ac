package unnamed;

/**
 * A key for elements of type E, where B is the base element type and E is a subtype of B.
 * Elements of the base type are mapped to E by the given mapper.
 */
public abstract class ElementKey<B extends ElementContext.Element, E extends B> implements ElementContext.Key<E> {

    public final ElementContext.Key<?> baseKey;
    public final Mapper<ElementContext.Element, E> mapper;

    @SuppressWarnings("unchecked")
    public ElementKey(final ElementContext.Key<B> baseKey, final Mapper<? super ElementContext.Element, ? extends E> mapper) {
        ArgChecks.checkNotNull(baseKey, "baseKey");

        this.mapper = (Mapper<ElementContext.Element, E>) mapper;
        this.baseKey = baseKey instanceof ElementKey // allows stacking of ElementKeys
                ? ((ElementKey<?, ?>) baseKey).baseKey // grab the base key
                : baseKey;
    }

    /**
     * Maps the given base element to this key's element type.
     */
    public final E map(final ElementContext.Element element) {
        ArgChecks.checkNotNull(element, "element");
        return mapper.map(element);
    }
}
