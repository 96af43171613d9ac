/*
 * Merges list fields of messages and makes them read-only, reading and writing each field at a raw
 * offset through UnsafeAccess. makeImmutable replaces the field with a read-only form, or freezes
 * a ProtobufList in place. mergeList first makes sure the target field holds a list it can append
 * to. It then appends the source list, or, when the target is empty, points the target field at
 * the source list itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger extends FieldMerger {
    /**
     * The wrapper class that Collections.unmodifiableList returns, used to spot lists that are
     * already read-only.
     */
    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object obj, long j) {
        Object object = UnsafeAccess.getObject(obj, j);
        if (object instanceof LazyStringList) {
            object = ((LazyStringList) object).getUnmodifiableView();
        } else if (!unmodifiableListClass.isAssignableFrom(object.getClass())) {
            // Freezing in place keeps the same object, so nothing needs to be written back.
            if ((object instanceof ProtobufList) && (object instanceof ItemList)) {
                ItemList itemList = (ItemList) object;
                if (itemList.isMutable()) {
                    itemList.makeImmutable();
                    return;
                }
                return;
            }
            object = Collections.unmodifiableList((List) object);
        } else {
            return;
        }
        UnsafeAccess.putObject(obj, j, object);
    }

    @Override
    public final void mergeList(Object obj, Object obj2, long j) {
        List list = (List) UnsafeAccess.getObject(obj2, j);
        int size = list.size();
        List list2 = (List) UnsafeAccess.getObject(obj, j);
        if (list2.isEmpty()) {
            if (list2 instanceof LazyStringList) {
                list2 = new LazyStringArrayList(size);
            } else if ((list2 instanceof ProtobufList) && (list2 instanceof ItemList)) {
                list2 = ((ItemList) list2).mutableCopyWithCapacity(size);
            } else {
                list2 = new ArrayList(size);
            }
            UnsafeAccess.putObject(obj, j, list2);
        } else {
            // A read-only wrapper cannot be appended to, so its items are copied into an ArrayList
            // with room for both lists.
            if (unmodifiableListClass.isAssignableFrom(list2.getClass())) {
                List arrayList = new ArrayList(list2.size() + size);
                arrayList.addAll(list2);
                UnsafeAccess.putObject(obj, j, arrayList);
                list2 = arrayList;
            } else if (list2 instanceof LazyStringList) {
                List lazyStringArrayList = new LazyStringArrayList(list2.size() + size);
                lazyStringArrayList.addAll(lazyStringArrayList.size(), (LazyStringList) list2);
                UnsafeAccess.putObject(obj, j, lazyStringArrayList);
                list2 = lazyStringArrayList;
            } else if ((list2 instanceof ProtobufList) && (list2 instanceof ItemList)) {
                ItemList itemList = (ItemList) list2;
                if (!itemList.isMutable()) {
                    list2 = itemList.mutableCopyWithCapacity(list2.size() + size);
                    UnsafeAccess.putObject(obj, j, list2);
                }
            }
        }
        size = list2.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            list2.addAll(list);
        }
        // Examples: target [x] with source [y] gives [x, y]; target [x] with source [] stays [x].
        // An empty target ends up holding the source list object itself, and the list made for it
        // above is dropped.
        if (size > 0) {
            list = list2;
        }
        UnsafeAccess.putObject(obj, j, list);
    }
}
