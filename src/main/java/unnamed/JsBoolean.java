/*
 * Wraps a boolean for the script engine: as a number true is 1.0 and false 0.0, and its string is
 * "true" or "false".
 */
package unnamed;

// A boolean value of the script engine
public final class JsBoolean implements ScriptValue {
    public final boolean value;

    public JsBoolean(boolean value) {
        this.value = value;
    }

    @Override
    public final ScriptValue copy() {
        // Each copy is a new wrapper with the same value.
        return new JsBoolean(value);
    }

    @Override
    public final Double toNumber() {
        return value ? 1.0 : 0.0;
    }

    @Override
    public final Boolean toBoolean() {
        return value;
    }

    @Override
    public final String getString() {
        return String.valueOf(value);
    }
}
