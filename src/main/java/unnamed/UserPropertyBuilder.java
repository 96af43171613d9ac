/*
 * Starts from UserPropertyEntry's default instance; setName calls copyOnWrite before writing into
 * the held message and returns this for chaining.
 */
package unnamed;

// Builder of UserPropertyEntry.
public final class UserPropertyBuilder extends ProtoMessageBuilder {
    public UserPropertyBuilder() {
        super(UserPropertyEntry.getDefaultInstance());
    }

    public final UserPropertyBuilder setName(String value) {
        copyOnWrite();
        UserPropertyEntry.setName((UserPropertyEntry) this.message, value);
        return this;
    }

}
