/*
 * Runs one measurement call on the service's remoteModule, chosen by kind. Kind 0 asks for the
 * cached app instance id and kind 1 for the current screen class, both answering through the
 * BundleReceiver in argument. Any other kind begins ad unit exposure for the String in argument at
 * the inherited timestamp. When the task fails instead, fail() hands that receiver null for kinds
 * 0 and 1; other kinds report nothing.
 */
package unnamed;

/** Task that runs one of several measurement service calls, selected by kind. */
public final class AppMeasurementTask extends ModuleTask {

    /**
     * Its type depends on kind: BundleReceiver for 0 and 1, String otherwise; a mismatch throws
     * ClassCastException in execute or fail.
     */
    public final Object argument;
    public final ModuleLoader service;
    public final int kind;

    public AppMeasurementTask(ModuleLoader service, Object argument, int kind) {

        super(service, true);
        this.kind = kind;
        this.service = service;
        this.argument = argument;
    }

    @Override
    public final void execute() {

        switch (kind) {
            case 0:
                {
                    MeasurementService service = this.service.remoteModule;
                    Preconditions.checkNotNull(service);
                    service.getCachedAppInstanceId((BundleReceiver) argument);
                    break;
                }
            case 1:
                {
                    MeasurementService service = this.service.remoteModule;
                    Preconditions.checkNotNull(service);
                    service.getCurrentScreenClass((BundleReceiver) argument);
                    break;
                }
            default:
                {
                    MeasurementService service = this.service.remoteModule;
                    Preconditions.checkNotNull(service);
                    service.beginAdUnitExposure((String) argument, timestamp);
                    break;
                }
        }
    }

    @Override
    public final void fail() {

        switch (kind) {
            case 0:
                ((BundleReceiver) argument).onResult(null);
                break;
            case 1:
                ((BundleReceiver) argument).onResult(null);
                break;
            default:
                break;
        }
    }
}
