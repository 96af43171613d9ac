package unnamed;

// Base of the self-typed builders (SelfTypedBuilder extends AbstractBuilder<SelfTypedBuilder>):
// T is the builder's own type. Its subclasses use none of its members.
public abstract class AbstractBuilder<T extends AbstractBuilder<T>> {
}
