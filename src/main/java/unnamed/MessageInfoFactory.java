package unnamed;

// Gives the MessageInfo of the message classes it supports.
public interface MessageInfoFactory {
    boolean supports(Class clazz);

    MessageInfo create(Class clazz);
}
