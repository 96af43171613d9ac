/*
 * Listener that turns a ready entry the filter keeps into an EntryResultValue of its name and two
 * long values and sets it on the handler. onEntry returns false for entries it passes over and
 * true once it has set a result. Errors go to the same handler as exceptions.
 */
package unnamed;

public final class EntryProcessor implements EntryListener
{
    public final EntryFilter filter;
    public final FailureHandler<EntryResult> handler;

    @Override
    public final boolean onError(final Exception ex) {
        this.handler.setException(ex);
        return true;
    }
    
    @Override
    public final boolean onEntry(final Entry entry) {
        // Entries that are not ready or that the filter skips are left alone, and the handler is
        // not touched.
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
            s = DecodedAppender.finish(new byte[]{}, new byte[]{}, ReflectionUtils.newBuilder(""));
        }
        String newValue = s;
        if (secondValue == null) {
            newValue = DecodedAppender.finish(new byte[]{}, new byte[]{}, ReflectionUtils.newBuilder(s));
        }
        // Any missing value aborts here, before the unboxing below would throw
        // NullPointerException on a null Long.
        if (!newValue.isEmpty()) {
            throw new IllegalStateException(DecodedAppender.finishWith(new byte[]{}, new byte[]{}, new StringBuilder(), newValue));
        }
        final long first = firstValue;
        final long second = secondValue;
        handler.setResult(new EntryResultValue(name, first, second));
        return true;
    }
    
    public EntryProcessor(final EntryFilter filter, final FailureHandler<EntryResult> handler) {
        super();
        this.filter = filter;
        this.handler = handler;
    }
}
