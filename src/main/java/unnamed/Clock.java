package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class Clock {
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
