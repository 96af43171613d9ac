package unnamed;

// Marks a class that holds the app's keys (ApiKeys); its keys are its own static fields.
public interface KeyHolder {
}
