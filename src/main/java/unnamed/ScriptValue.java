package unnamed;

import java.util.Iterator;
import java.util.List;

// A value of the script engine: strings, numbers, booleans, undefined, null, arrays, objects,
// functions, command nodes and completions all answer to these conversions.
public interface ScriptValue {
    UndefinedValue UNDEFINED = new UndefinedValue();
    NullValue NULL = new NullValue();
    JsBoolean TRUE = new JsBoolean(true);
    JsBoolean FALSE = new JsBoolean(false);
    StringValue EMPTY_STRING = new StringValue("");

    ScriptValue copy();

    Double toNumber();

    Boolean toBoolean();

    String getString();

    // The keys a for-in loop walks; null when the value has none
    default Iterator charIterator() {
        return null;
    }

    // Calls the built-in method name of this value
    default ScriptValue call(String name, Interpreter memory, List arguments) {
        throw new IllegalArgumentException(String.format("%s is not a function", name));
    }
}
