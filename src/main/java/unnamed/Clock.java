package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.internal.Symbol;

public final class Clock {
    // Outcomes of JobBase.tryComplete, as kotlinx's job completion symbols
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol COMPLETED = new Symbol("COMPLETING_WAITING_CHILDREN");

    // The main screen's tabs, from the list that Runner stored in the app's preferences
    public static List<TabItem> loadTabs(Context context) {
        ArrayList<TabItem> tabs = new ArrayList<>();
        List<HashMap<String, Object>> list = new Gson().fromJson(new Prefs(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{})), new ListTypeB().type);
        if (list != null) {
            for (HashMap<String, Object> entry : list) {
                tabs.add(new TabItem(String.valueOf(entry.get(StringDecoder.decode(new byte[]{}, new byte[]{})))));
            }
        }
        return tabs;
    }
}
