package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * The measurement logger: five channels by level, printed to the device log when that level is loggable.
 * Values passed through sanitize() are always shown; in hidden form other values show only their kind or range.
 */
public final class LogSanitizer extends BaseController {
    public final LogChannel error = new LogChannel(this, Log.ERROR);
    public final LogChannel warn = new LogChannel(this, Log.WARN);
    public final LogChannel error() {
        return error;
    }

    public final LogChannel getError() {
        return error;
    }

    public final LogChannel warn() {
        return warn;
    }

    public final LogChannel getWarn() {
        return warn;
    }

    public final LogChannel getWarningLogger() {
        return warn;
    }

    public final LogChannel info() {
        return info;
    }

    public final LogChannel getInfo() {
        return info;
    }

    public final LogChannel debug() {
        return debug;
    }

    public final LogChannel verbose() {
        return verbose;
    }

    public final LogChannel getVerbose() {
        return verbose;
    }
    public final LogChannel info = new LogChannel(this, Log.INFO);
    public final LogChannel debug = new LogChannel(this, Log.DEBUG);
    public final LogChannel verbose = new LogChannel(this, Log.VERBOSE);
    // the names callers give the channels
    public final LogChannel warning = warn, inputWarning = warn, valueWarning = warn, errors = error, infoLogger = info;
    public String tag;
    // what DelayedLogTask stamps on a kept message: the process it runs in ('\0' until known) and the client version (-1 until known)
    public char processMarker;
    public long clientVersion = -1L;

    public LogSanitizer(AnalyticsCore core) {
        super(core);
    }

    // A value that may be shown in hidden-form messages too (app ids, event names)
    public static final class Sanitized {
        public final String value;

        public Sanitized(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public static Object sanitize(String value) {
        if (value == null) {
            return null;
        }
        return new Sanitized(value);
    }

    public final synchronized String getTag() {
        if (this.tag == null) {
            this.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return this.tag;
    }

    public final void log(int level, String message, Object arg1, Object arg2, Object arg3) {
        String tag = getTag();
        if (Log.isLoggable(tag, level)) {
            Log.println(level, tag, format(false, message, arg1, arg2, arg3));
        }
    }

    // The message followed by its values; hidden form shows sanitized values, and of the rest only sizes and kinds
    public static String format(boolean hidden, String message, Object arg1, Object arg2, Object arg3) {
        StringBuilder builder = new StringBuilder();
        String separator = "";
        if (!TextUtils.isEmpty(message)) {
            builder.append(message);
            separator = ": ";
        }
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            String text = formatArg(hidden, arg);
            if (!TextUtils.isEmpty(text)) {
                builder.append(separator).append(text);
                separator = ", ";
            }
        }
        return builder.toString();
    }

    public static String formatArg(boolean hidden, Object arg) {
        if (arg == null) {
            return "";
        }
        if (arg instanceof Integer) {
            arg = Long.valueOf(((Integer) arg).intValue());
        }
        if (arg instanceof Long) {
            long value = (Long) arg;
            if (!hidden || Math.abs(value) < 100) {
                return String.valueOf(value);
            }
            // Only the order of magnitude is shown
            String sign = value < 0 ? "-" : "";
            int digits = String.valueOf(Math.abs(value)).length();
            return sign + Math.round(Math.pow(10, digits - 1)) + "..." + sign + Math.round(Math.pow(10, digits) - 1);
        }
        if (arg instanceof Boolean) {
            return arg.toString();
        }
        if (arg instanceof Throwable) {
            Throwable throwable = (Throwable) arg;
            return hidden ? throwable.getClass().getName() : throwable.toString();
        }
        if (arg instanceof Sanitized) {
            return ((Sanitized) arg).value;
        }
        return hidden ? "-" : String.valueOf(arg);
    }

    // the names some callers give sanitize
    public static Object safeId(String value) {
        return sanitize(value);
    }

    public static Object wrap(String value) {
        return sanitize(value);
    }
}
