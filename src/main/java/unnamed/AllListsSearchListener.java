package unnamed;

import androidx.appcompat.widget.SearchView;

import com.lorbenex.vip.Activities.AllLists;

public final class AllListsSearchListener implements SearchView.m {
    public final AllLists lists;

    public AllListsSearchListener(AllLists alllists) {
        this.lists = alllists;
    }
}
