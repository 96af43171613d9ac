package unnamed;

import java.util.Arrays;
import java.util.Comparator;

// Orders array elements for sort: undefined last; by the compare function's sign when one is
// given, else by their strings
public final class SortComparator implements Comparator<ScriptValue> {
    public final ScriptFunction compareFunction;
    public final Interpreter interpreter;

    public SortComparator(ScriptFunction compareFunction, Interpreter interpreter) {
        this.compareFunction = compareFunction;
        this.interpreter = interpreter;
    }

    @Override
    public final int compare(ScriptValue first, ScriptValue second) {
        if (first instanceof UndefinedValue) {
            return second instanceof UndefinedValue ? 0 : 1;
        }
        if (second instanceof UndefinedValue) {
            return -1;
        }
        if (compareFunction == null) {
            return first.getString().compareTo(second.getString());
        }
        return (int) Math.signum(compareFunction.call(interpreter, Arrays.asList(first, second)).toNumber());
    }
}
