package unnamed;

public final class WrappedValue
{
    public final ArrayMap2 value;
    
    public WrappedValue(final ArrayMap2 value) {
        super();
        this.value = value;
    }
}
