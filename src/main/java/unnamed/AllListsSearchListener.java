/*
 * Filters the AllLists screen by search text: every change rebuilds items from filteredItems and
 * then redraws the list.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

import com.lorbenex.vip.Activities.AllLists;

import java.util.HashMap;

public final class AllListsSearchListener implements SearchView.OnQueryTextListener {
    public final AllLists lists;

    public AllListsSearchListener(AllLists alllists) {
        this.lists = alllists;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // A submit is handled exactly like a text change.
        return onQueryTextChange(query);
    }

    // Shows the loaded entries whose values hold the query
    @Override
    public final boolean onQueryTextChange(String query) {
        this.lists.items.clear();
        for (Object entry : this.lists.filteredItems) {
            // The whole values collection is matched as one string, so an empty query keeps every
            // entry, and a query such as "a, b" can match across two adjacent values.
            if (((HashMap) entry).values().toString().toLowerCase().contains(query.toLowerCase())) {
                this.lists.items.add(entry);
            }
        }
        this.lists.showLists(this.lists.items, true);
        return true;
    }
}
