package unnamed;

import java.util.List;

// A function value of the script engine; call runs it with already given arguments
public abstract class ScriptFunction implements ScriptValue {
    public final String name;

    public ScriptFunction(String name) {
        this.name = name;
    }

    public abstract ScriptValue call(Interpreter interpreter, List<ScriptValue> args);

    @Override
    public ScriptValue copy() {
        return this;
    }

    @Override
    public final Double toNumber() {
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public String getString() {
        return name;
    }
}
