/*
 * Base class for a coroutine context element that serves as a one-entry context identified by the
 * key given at construction. Lookup and removal delegate to the Element default implementations,
 * which compare against getKey(). Subclasses need only pass their key.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractContextElement implements CoroutineContext.Element
{
    /**
     * Identity of this element: get and minusKey match a requested key against this value.
     */
    private final CoroutineContext.Key<?> key;
    
    @Override
    public <R> R fold(final R initial, final Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // As a one-entry context, the fold runs the operation exactly once, with the initial value
        // and this element.
        return operation.invoke(initial, this);
    }
    
    @Override
    public <E extends CoroutineContext.Element> E get(final CoroutineContext.Key<E> key) {
        // Returns this element when the key equals getKey(), and null for any other key.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
    
    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }
    
    public CoroutineContext plus(final CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // combining with the empty context leaves this element unchanged
        return (context == EmptyCoroutineContext.INSTANCE) ? this : CoroutineContext.DefaultImpls.plus(this, context);
    }
    
    @Override
    public CoroutineContext minusKey(final CoroutineContext.Key<?> key) {
        // Yields the empty context when the key matches, and otherwise this element unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }
    
    public AbstractContextElement(final CoroutineContext.Key<?> key) {
        super();
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }
}
