package unnamed;

import java.util.List;

// The list adapter of ListScreen: the items it shows and its position.
public final class ItemAdapter {
    public List items;
    public int position;
}
