/*
 * Stores properties in a LinkedHashMap so reads, writes and for-in all follow insertion order;
 * getProperty turns a missing key into UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// A plain script object: properties in insertion order
public final class JsObject implements ScriptValue, JsReference {
    public final Map<String, ScriptValue> properties = new LinkedHashMap<>();

    @Override
    public final ScriptValue getProperty(String key) {
        // A key that is absent and a key stored with a null value both read as UNDEFINED.
        ScriptValue value = properties.get(key);
        return value == null ? ScriptValue.UNDEFINED : value;
    }

    @Override
    public final void setProperty(String key, ScriptValue value) {
        properties.put(key, value);
    }

    @Override
    public final ScriptValue copy() {
        // Copying returns this object, so every copy shares and sees the same properties.
        return this;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        // Truthy even with no properties.
        return true;
    }

    @Override
    public final String getString() {
        return "[object Object]";
    }

    // for-in walks the property names
    @Override
    public final Iterator charIterator() {
        // Names are snapshotted into a new list first, so properties added during the loop are not
        // visited.
        List<ScriptValue> keys = new ArrayList<>();
        for (String key : properties.keySet()) {
            keys.add(new StringValue(key));
        }
        return keys.iterator();
    }
}
