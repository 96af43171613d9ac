package unnamed;

// Three remotely set feature switches (FlagProvider reads them from config flags).
public interface FlagSource {
    boolean isFeatureA();

    boolean isFeatureB();

    boolean isFeatureC();

    void refresh();
}
