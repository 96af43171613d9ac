package unnamed;

// Builder of UserPropertyEntry.
public final class UserPropertyBuilder extends ProtoMessageBuilder {
    public UserPropertyBuilder() {
        super(UserPropertyEntry.getDefaultInstance());
    }

    public final UserPropertyBuilder setFilterId(int value) {
        copyOnWrite();
        UserPropertyEntry.setFilterId((UserPropertyEntry) this.message, value);
        return this;
    }

    public final UserPropertyBuilder setName(String value) {
        copyOnWrite();
        UserPropertyEntry.setName((UserPropertyEntry) this.message, value);
        return this;
    }

    public final UserPropertyBuilder setFilter(FilterClause value) {
        copyOnWrite();
        UserPropertyEntry.setFilter((UserPropertyEntry) this.message, value);
        return this;
    }

}
