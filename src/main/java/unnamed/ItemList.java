package unnamed;

import java.util.List;

// A repeated field's list: mutable while a message is built, frozen after.
public interface ItemList extends List {
    boolean isMutable();

    void makeImmutable();

    ItemList mutableCopyWithCapacity(int capacity);
}
