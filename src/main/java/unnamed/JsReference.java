package unnamed;

// A script value that holds named properties
public interface JsReference {
    ScriptValue getProperty(String key);

    void setProperty(String key, ScriptValue value);
}
