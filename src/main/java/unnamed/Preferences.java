package unnamed;

/** One screen as the measurement core reports it: its name, class and id; manual when the app set it itself. */
public final class Preferences {
    public final String name;
    public final String className;
    public final long id;
    public final boolean manual;
    public final long timestamp;
    // set when an event was logged on this screen since its time was last reported
    public boolean dirty;

    public Preferences(String name, String className, long id) {
        this(name, className, id, false, 0L);
    }

    public Preferences(String name, String className, long id, boolean manual, long timestamp) {
        this.name = name;
        this.className = className;
        this.id = id;
        this.manual = manual;
        this.timestamp = timestamp;
    }
}
