/*
 * The script engine's null is stateless, so copy hands back the same object; it reads as 0 and
 * false, and prints as null.
 */
package unnamed;

// The script engine's null
public final class NullValue implements ScriptValue {
    @Override
    public final ScriptValue copy() {
        return this;
    }

    @Override
    public final Double toNumber() {
        return 0.0;
    }

    @Override
    public final Boolean toBoolean() {
        return false;
    }

    @Override
    public final String getString() {
        return "null";
    }
}
