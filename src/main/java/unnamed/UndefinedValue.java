/*
 * Script value for undefined: one object can stand for every copy, it converts to NaN and false,
 * and it prints as undefined.
 */
package unnamed;

// The script engine's undefined
public final class UndefinedValue implements ScriptValue {
    @Override
    public final ScriptValue copy() {
        // Holds no state, so a copy can be the same object.
        return this;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        return false;
    }

    @Override
    public final String getString() {
        return "undefined";
    }
}
