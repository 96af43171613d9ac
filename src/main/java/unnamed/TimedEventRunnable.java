package unnamed;

// Records on the worker the screen the app is on (for the app's next events); no screen name clears it.
public final class TimedEventRunnable implements Runnable {
    public final AppServiceBinder binder;
    public final String screenClass;
    public final String appId;
    public final String screenName;
    public final long screenId;

    public TimedEventRunnable(AppServiceBinder binder, String screenClass, String appId, String screenName, long screenId) {
        this.binder = binder;
        this.screenClass = screenClass;
        this.appId = appId;
        this.screenName = screenName;
        this.screenId = screenId;
    }

    @Override
    public final void run() {
        if (this.screenName == null) {
            this.binder.app.setCurrentValue(this.appId, null);
        } else {
            this.binder.app.setCurrentValue(this.appId, new Preferences(this.screenName, this.screenClass, this.screenId));
        }
    }
}
