package unnamed;

import java.util.List;

// A repeated string field's list that may hold each element as a String or as its UTF-8 ByteString.
public interface LazyStringList extends List {
    List getUnderlyingElements();

    void add(ByteString element);

    List getUnmodifiableView();
}
