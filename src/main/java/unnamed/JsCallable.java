package unnamed;

import java.util.List;

// A command node of a script: the command (or function) name and its unevaluated arguments;
// Interpreter.resolve runs it
public final class JsCallable implements ScriptValue {
    public final String name;
    public final List<ScriptValue> args;

    public JsCallable(String name, List<ScriptValue> args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public final ScriptValue copy() {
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
        return name;
    }
}
