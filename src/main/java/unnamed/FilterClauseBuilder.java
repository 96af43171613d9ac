/*
 * Builds FilterClause starting from its default instance; setName runs copyOnWrite before writing
 * the name and returns this for chaining.
 */
package unnamed;

// Builder of FilterClause.
public final class FilterClauseBuilder extends ProtoMessageBuilder {
    public FilterClauseBuilder(Object unused) {
        super(FilterClause.getDefaultInstance());
    }

    public final FilterClauseBuilder setName(String name) {
        copyOnWrite();
        FilterClause.setName((FilterClause) this.message, name);
        return this;
    }
}
