package unnamed;

// Holds the single SharedInstance, made when the class is first read.
public final class SharedInstanceHolder {
    public static final SharedInstance instance = new SharedInstance();
}
