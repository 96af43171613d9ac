package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// An array value of the script engine; a null slot is a hole (an index never set or deleted)
public final class ScriptArray implements ScriptValue, Iterable<ScriptValue> {
    public final List<ScriptValue> elements;

    public ScriptArray() {
        this.elements = new ArrayList<>();
    }

    public ScriptArray(List list) {
        this.elements = new ArrayList<>(list);
    }

    public final int length() {
        return elements.size();
    }

    public final ScriptValue get(int index) {
        if (!has(index)) {
            return ScriptValue.UNDEFINED;
        }
        return elements.get(index);
    }

    // Sets the element at index, growing the array with holes; a null value leaves a hole
    public final void set(int index, ScriptValue value) {
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set(index, value);
    }

    public final boolean has(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) != null;
    }

    // The number of elements that are not holes
    public final int definedCount() {
        int count = 0;
        for (ScriptValue element : elements) {
            if (element != null) {
                count++;
            }
        }
        return count;
    }

    // Removes the element at index; the ones after it move down
    public final void remove(int index) {
        if (index >= 0 && index < elements.size()) {
            elements.remove(index);
        }
    }

    // Inserts value at index; the ones from index on move up
    public final void insert(int index, ScriptValue value) {
        if (index >= elements.size()) {
            set(index, value);
        } else {
            elements.add(index, value);
        }
    }

    public final void clear() {
        elements.clear();
    }

    // The elements that are not holes, in order, in a list of their own
    public final List<ScriptValue> values() {
        List<ScriptValue> list = new ArrayList<>();
        for (ScriptValue element : elements) {
            if (element != null) {
                list.add(element);
            }
        }
        return list;
    }

    // The elements' strings between separators; holes, undefined and null give ""
    public final String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            ScriptValue element = elements.get(i);
            if (element != null && !(element instanceof UndefinedValue) && !(element instanceof NullValue)) {
                builder.append(element.getString());
            }
        }
        return builder.toString();
    }

    // The indices that are not holes, taken when called
    public final Iterator<Integer> keyIterator() {
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            if (elements.get(i) != null) {
                keys.add(i);
            }
        }
        return keys.iterator();
    }

    // for-in walks the indices as numbers
    @Override
    public final Iterator charIterator() {
        List<ScriptValue> keys = new ArrayList<>();
        Iterator<Integer> iterator = keyIterator();
        while (iterator.hasNext()) {
            keys.add(new NumberValue((double) iterator.next()));
        }
        return keys.iterator();
    }

    // for-of walks the elements, holes as undefined
    @Override
    public final Iterator<ScriptValue> iterator() {
        List<ScriptValue> list = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            list.add(get(i));
        }
        return list.iterator();
    }

    @Override
    public final ScriptValue call(String name, Interpreter memory, List arguments) {
        return ArrayFunctions.callFunction(name, this, memory, arguments);
    }

    @Override
    public final ScriptValue copy() {
        return new ScriptArray(elements);
    }

    @Override
    public final Double toNumber() {
        return new StringValue(getString()).toNumber();
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final String getString() {
        return join(",");
    }
}
