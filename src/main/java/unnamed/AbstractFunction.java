package unnamed;

import java.util.ArrayList;
import java.util.List;

// A set of script commands run by one function: names lists the commands it takes
public abstract class AbstractFunction {
    public final List<NamedItem> names = new ArrayList<>();

    public abstract ScriptValue evaluate(String name, Interpreter scope, List<ScriptValue> args);

    // Ends a command this function was handed but does not take
    public final void reject(String name) {
        throw new IllegalArgumentException(String.format("Command not supported: %s", name));
    }
}
