package unnamed;

public final class EntryProcessor implements EntryListener
{
    public final EntryFilter filter;
    public final FailureHandler<EntryResult> handler;

    @Override
    public final boolean onError(final Exception ex) {
        this.handler.fail(ex);
        return true;
    }
    
    @Override
    public final boolean onEntry(final Entry entry) {
        if (!entry.isReady() || this.filter.shouldSkip(entry)) {
            return false;
        }
        final FailureHandler<EntryResult> handler = this.handler;
        final String name = entry.getName();
        if (name == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final Long firstValue = entry.getFirstValue();
        final Long secondValue = entry.getSecondValue();
        // collects the names of the missing values
        String s = "";
        if (firstValue == null) {
            s = MessageText.build(new byte[]{}, new byte[]{}, Builders.startWith(""));
        }
        String newValue = s;
        if (secondValue == null) {
            newValue = MessageText.build(new byte[]{}, new byte[]{}, Builders.startWith(s));
        }
        if (!newValue.isEmpty()) {
            throw new IllegalStateException(MessageText.buildWith(new byte[]{}, new byte[]{}, new StringBuilder(), newValue));
        }
        final long first = firstValue;
        final long second = secondValue;
        handler.complete(new EntryResultValue(name, first, second));
        return true;
    }
    
    public EntryProcessor(final EntryFilter filter, final FailureHandler<EntryResult> handler) {
        super();
        this.filter = filter;
        this.handler = handler;
    }
}
