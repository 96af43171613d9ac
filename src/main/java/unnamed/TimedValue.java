package unnamed;

// A value the measurement service keeps for a while (an app's stand-in instance id): the value and
// when it was made, on the elapsed-time clock.
public final class TimedValue {
    public final String value;
    public final long createdAt;

    public TimedValue(AppCoordinator owner, String value) {
        this.value = value;
        this.createdAt = owner.getClock().elapsedRealtime();
    }
}
