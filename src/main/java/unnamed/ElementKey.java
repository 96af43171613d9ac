package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A key for elements of type E, where B is the base element type and E is a subtype of B.
 * Elements of the base type are mapped to E by the given mapper.
 */
public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final CoroutineContext.Key<?> baseKey;
    public final Function1<CoroutineContext.Element, E> mapper;

    @SuppressWarnings("unchecked")
    public ElementKey(final CoroutineContext.Key<B> baseKey, final Function1<? super CoroutineContext.Element, ? extends E> mapper) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");

        this.mapper = (Function1<CoroutineContext.Element, E>) mapper;
        this.baseKey = baseKey instanceof ElementKey // allows stacking of ElementKeys
                ? ((ElementKey<?, ?>) baseKey).baseKey // grab the base key
                : baseKey;
    }

    /**
     * Maps the given base element to this key's element type.
     */
    public final E map(final CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return mapper.invoke(element);
    }
}
