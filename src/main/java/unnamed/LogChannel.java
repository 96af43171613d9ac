package unnamed;

/** One level of the measurement logger (error, warn, info, debug, verbose): messages with up to three values. */
public final class LogChannel {
    public final LogSanitizer owner;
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
}
