/*
 * Downloads a list from a path under Constants2.base with ResponseLoader and stores it in the main
 * activity's preferences as Gson JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.lorbenex.vip.Activities.Main;

import java.util.List;

public final class Runner implements Runnable {
    public final Object target;
    public final int kind;

    public Runner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // Kind 8: fetches the main screen's tab list and keeps it in the preferences for Clock.loadTabs
    @Override
    public final void run() {
        // kind is not read here; target must be a Main or the cast throws ClassCastException.
        Main main = (Main) this.target;
        new ResponseLoader(main).load(Constants2.base + StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback() {
            @Override
            public final void onResult(List list) {
                main.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), new Gson().toJson(list));
            }
        }, false);
    }
}
