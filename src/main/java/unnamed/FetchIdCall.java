package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The header value of the heartbeats stored so far: the user agent and the dates not yet sent,
 * URL-safe Base64; the dates are taken out of the storage. Empty when there are none.
 */
public final class FetchIdCall implements Callable<String> {
    public final HeartbeatController controller;

    public FetchIdCall(HeartbeatController controller) {
        this.controller = controller;
    }

    @Override
    public final String call() {
        HeartbeatStorage storage = this.controller.storage.get();
        List<String> dates;
        synchronized (this.controller) {
            Set<String> taken = storage.takeDates();
            dates = new ArrayList<>(taken);
        }
        if (dates.isEmpty()) {
            return "";
        }
        Collections.sort(dates);
        UserAgentSource source = this.controller.sessionProvider.get();
        StringBuilder builder = new StringBuilder(source == null ? "" : source.getUserAgent());
        for (String date : dates) {
            builder.append(' ').append(date);
        }
        return Base64.encodeToString(builder.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
