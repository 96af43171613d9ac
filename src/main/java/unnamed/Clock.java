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

    // The device clock (the measurement front door keeps it; its times come from the statics below)
    public static final Clock INSTANCE = new Clock();

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }

    public static long nanoTime() {
        return System.nanoTime();
    }

    // Null-safe equality, as the measurement records use it to mark themselves dirty on a change
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    // A string resource of the given package that names the measurement app id (null when the app has none)
    public static String resolveModule(Context context, String packageName) {
        android.content.res.Resources resources = context.getResources();
        int id = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), "string", packageName);
        if (id == 0) {
            return null;
        }
        try {
            return resources.getString(id);
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    // Initial capacity of a hash map that is to hold the given number of entries without growing
    public static int capacityFor(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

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

    // A text view's line height attributes and those of a text appearance
    public static final int[] LINE_HEIGHT_ATTRS = com.lorbenex.vip.R.styleable.MaterialTextView;
    public static final int[] LINE_HEIGHT_STYLEABLE = com.lorbenex.vip.R.styleable.MaterialTextAppearance;
}
