package unnamed;

public final class AppCoordinator implements ComponentHost {

    // Throws any Throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T
    {
        // T erases to Throwable, so this cast never fails at runtime.
        throw (T) throwable;
    }
}
