/*
 * When executed, sends the stored message and exception to the loaded measurement module's health
 * log, with code 5.
 */
package unnamed;

// Reports a front-door error to the measurement module's health log.
public final class ErrorReportTask extends ModuleTask {
    public final String message;
    public final Exception error;

    public ErrorReportTask(ModuleLoader loader, String message, Exception error) {
        super(loader, false);
        this.message = message;
        this.error = error;
    }

    @Override
    public final void execute() {
        MeasurementService service = this.loader.remoteModule;
        // The remote module must be loaded before this runs; checkNotNull stops on a null one.
        Preconditions.checkNotNull(service);
        // Of the three wrapped objects, only the first carries data, the exception; the other two
        // wrap null.
        service.logHealthData(5, this.message, new ObjectWrapper<>(this.error), new ObjectWrapper<>(null), new ObjectWrapper<>(null));
    }
}
