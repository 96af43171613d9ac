/*
 * Sends a usage report about once a minute, on a Handler tied to the main looper. getInstance
 * keeps one shared instance, bound to the first Context it is given; the constructor reads a user
 * token and a device id from the app's SharedPreferences. Each run sends a report and posts itself
 * again after 60 seconds, so the loop starts only when run is first called or the instance is
 * first posted. The report is a map turned into JSON, encoded by EncodedIdentity and appended to a
 * URL.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lorbenex.vip.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class StatsReporter implements Runnable {
    @SuppressLint({"StaticFieldLeak"})
    public static StatsReporter instance;
    public boolean hasSent;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;
    public final String userToken;
    public final String deviceId;

    public static synchronized StatsReporter getInstance(Context context) {
        StatsReporter statsReporter;
        // The method lock and this block both lock StatsReporter.class, so the instance is created
        // once; later calls ignore their Context argument.
        synchronized (StatsReporter.class) {
            if (instance == null) {
                instance = new StatsReporter(context);
            }
            statsReporter = instance;
        }
        return statsReporter;
    }

    public StatsReporter(Context context) {
        this.context = context;
        // The preferences file is named after the app_name string, and entries that are absent
        // read as an empty string.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), 0);
        sharedPreferences.edit();
        this.userToken = sharedPreferences.getString(StringDecoder.decode(new byte[0], new byte[0]), "");
        this.deviceId = sharedPreferences.getString(StringDecoder.decode(new byte[0], new byte[0]), "");
    }

    @Override
    public final void run() {
        sendReport();
        this.handler.postDelayed(this, 60000L);
    }

    public final void sendReport() {
        Calendar instance = Calendar.getInstance();
        ResponseLoader responseLoader = new ResponseLoader(this.context);
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), this.userToken);
        hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), this.deviceId);
        // The boolean is sent as the text "true" or "false".
        hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), "" + this.hasSent);
        hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), this.context.getPackageName());
        hashMap.put(StringDecoder.decode(new byte[0], new byte[0]), "" + instance.getTimeInMillis());
        String baseUrl = Constants2.firstKey;
        String path = StringDecoder.decode(new byte[0], new byte[0]);
        EncodedIdentity encodedIdentity = EncodedIdentity.getInstance(this.context);
        // EncodedIdentity is a shared instance, so its payload is overwritten on every report,
        // just before encode reads it.
        encodedIdentity.payload = new Gson().toJson(hashMap);
        String str = baseUrl + path + encodedIdentity.encode();
        responseLoader.load(str, new Callback() {
            @Override
            public final void onError(String str) {
                // sent again with the next minute's run, counted from this failure
                StatsReporter.this.handler.removeCallbacks(StatsReporter.this);
                StatsReporter.this.handler.postDelayed(StatsReporter.this, 60000L);
            }

            @Override
            public final void onResult(List list) {
            }

            @Override
            public final void onSuccess() {
            }
        }, true);
    }
}
