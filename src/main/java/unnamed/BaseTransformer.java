package unnamed;

public abstract class BaseTransformer {
    public abstract Object transform(Object obj);

    public final String toString() {
        return getClass().getSimpleName() + "@" + EmptyMapHolder.identityHash(this);
    }
}
