/*
 * Fixes one level and forwards every call to LogSanitizer.log, padding missing values with null.
 * LogSanitizer then prints only if Log.isLoggable allows that level for its tag.
 */
package unnamed;

/** One level of the measurement logger (error, warn, info, debug, verbose): messages with up to three values. */
public final class LogChannel {
    public final LogSanitizer owner;
    /**
     * An android.util.Log priority such as Log.ERROR or Log.VERBOSE, as LogSanitizer passes in.
     */
    public final int level;

    public LogChannel(LogSanitizer owner, int level) {
        this.owner = owner;
        this.level = level;
    }

    public final void log(String message) {
        this.owner.log(this.level, message, null, null, null);
    }

    public final void log(String message, Object arg) {
        this.owner.log(this.level, message, arg, null, null);
    }

    public final void log(String message, Object arg1, Object arg2) {
        this.owner.log(this.level, message, arg1, arg2, null);
    }

    public final void log(String message, Object arg1, Object arg2, Object arg3) {
        this.owner.log(this.level, message, arg1, arg2, arg3);
    }

    // The names callers give log, with up to three values
    public final void logAny(String message, Object... args) {
        // Only the first three values are passed on. For example, logAny("m", a, b, c, d) logs a,
        // b and c and drops d. With no values all three are null, so only the message prints.
        this.owner.log(this.level, message, args.length > 0 ? args[0] : null, args.length > 1 ? args[1] : null, args.length > 2 ? args[2] : null);
    }

    /**
     * This and every named variant below just call logAny. The name changes nothing: logError on
     * the info channel still logs at info level.
     */
    public final void logArg(String message, Object... args) {
        logAny(message, args);
    }

    public final void logWithArg(String message, Object... args) {
        logAny(message, args);
    }

    public final void logValue(String message, Object... args) {
        logAny(message, args);
    }

    public final void logWithArgs(String message, Object... args) {
        logAny(message, args);
    }

    public final void logPair(String message, Object... args) {
        logAny(message, args);
    }

    public final void logMessage(String message, Object... args) {
        logAny(message, args);
    }

    public final void logTwoArgs(String message, Object... args) {
        logAny(message, args);
    }

    public final void logWith(String message, Object... args) {
        logAny(message, args);
    }

    public final void logTriple(String message, Object... args) {
        logAny(message, args);
    }

    public final void logError(String message, Object... args) {
        logAny(message, args);
    }

    public final void logWithCause(String message, Object... args) {
        logAny(message, args);
    }

    public final void logThreeArgs(String message, Object... args) {
        logAny(message, args);
    }

    public final void logWithTwoArgs(String message, Object... args) {
        logAny(message, args);
    }

    public final void logWithThreeArgs(String message, Object... args) {
        logAny(message, args);
    }

    public final void logValues(String message, Object... args) {
        logAny(message, args);
    }

    public final void logArgs(String message, Object... args) {
        logAny(message, args);
    }

    /**
     * Logs at this channel's own level, not at Log.WARN, unless this channel is the warn one.
     */
    public final void warn(String message, Object... args) {
        logAny(message, args);
    }
}
