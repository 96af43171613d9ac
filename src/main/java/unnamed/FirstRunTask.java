package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The measurement core's device component: the device's time zone offset and language, read when it is set up. */
public final class FirstRunTask extends BaseController {
    public long timezoneOffsetMinutes;
    public String locale;

    public FirstRunTask(AnalyticsCore core) {
        super(core);
    }

    // Reads the device details; the component is then ready (init() marks it)
    @Override
    public final boolean isEnabled() {
        Calendar calendar = Calendar.getInstance();
        this.timezoneOffsetMinutes = TimeUnit.MINUTES.convert(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        Locale current = Locale.getDefault();
        this.locale = current.getLanguage().toLowerCase(Locale.ENGLISH) + "-" + current.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    public final long getTimezoneOffset() {
        ensureInitialized();
        return this.timezoneOffsetMinutes;
    }

    public final String getLocale() {
        ensureInitialized();
        return this.locale;
    }
}
