package unnamed;

import android.os.Bundle;
import android.util.Log;

// Formats event, parameter and user-property names (and whole events) for the measurement log. When the
// log shows debug messages, an internal short name is shown with its full name from the name tables.
public final class NameFormatter extends BaseController {
    public NameFormatter(AnalyticsCore core) {
        super(core);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    // Full names are looked up only when the log shows debug messages
    public final boolean showsFullNames() {
        return Log.isLoggable(this.core.getLogger().getTag(), Log.DEBUG);
    }

    public final String formatEventName(String name) {
        return translate(name, StringTranslator.sourceTable, StringTranslator.forwardTable);
    }

    public final String formatParamName(String name) {
        return translate(name, StringConstants.keyNames, StringConstants.valueNames);
    }

    public final String formatUserProperty(String name) {
        return translate(name, Constants.emptyKeys, Constants.emptyValues);
    }

    public final String formatBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        if (!showsFullNames()) {
            return bundle.toString();
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(formatParamName(key)).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }

    public final String formatEvent(EventData event) {
        if (event == null) {
            return null;
        }
        if (!showsFullNames()) {
            return event.toString();
        }
        return event.origin + ' ' + formatEventName(event.name) + ' ' + formatBundle(event.params == null ? null : event.params.getBundle());
    }

    public final String translate(String name, String[] from, String[] to) {
        if (name == null || !showsFullNames()) {
            return name;
        }
        String full = TextReplacer.replaceEach(name, from, to);
        return full == null ? name : full + '(' + name + ')';
    }
}
