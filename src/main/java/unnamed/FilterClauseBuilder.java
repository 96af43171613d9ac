package unnamed;

// Builder of FilterClause.
public final class FilterClauseBuilder extends ProtoMessageBuilder {
    public FilterClauseBuilder(Object unused) {
        super(FilterClause.getDefaultInstance());
    }
}
