package unnamed;

public abstract class AbstractContextElement implements ExecutionContext.Element
{
    private final ExecutionContext.Key<?> key;
    
    @Override
    public <R> R fold(final R initial, final BinaryFunction<? super R, ? super ExecutionContext.Element, ? extends R> operation) {
        ArgChecks.checkNotNull(operation, "operation");
        return operation.apply(initial, this);
    }
    
    @Override
    public <E extends ExecutionContext.Element> E get(final ExecutionContext.Key<E> key) {
        return ExecutionContext.Element.Defaults.get(this, key);
    }
    
    @Override
    public ExecutionContext.Key<?> getKey() {
        return this.key;
    }
    
    public ExecutionContext plus(final ExecutionContext context) {
        ArgChecks.checkNotNull(context, "context");
        // combining with the empty context leaves this element unchanged
        return (context == EmptyContext.INSTANCE) ? this : context.fold(this, ContextPlusOperation.INSTANCE);
    }
    
    @Override
    public ExecutionContext minusKey(final ExecutionContext.Key<?> key) {
        return ExecutionContext.Element.Defaults.minusKey(this, key);
    }
    
    public AbstractContextElement(final ExecutionContext.Key<?> key) {
        super();
        ArgChecks.checkNotNull(key, "key");
        this.key = key;
    }
}
