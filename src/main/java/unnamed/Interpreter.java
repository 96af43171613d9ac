package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// A scope of the script engine: its variables, its parent scope, and the commands it runs.
// resolve runs a command node by the function that takes its name; a name no command function
// takes is a call of the script function stored under that name.
public final class Interpreter {
    public final Interpreter parent;
    public final Map<String, AbstractFunction> commands;
    public final AbstractFunction functionCall;
    public final Map<String, ScriptValue> values = new HashMap<>();
    public final Set<String> constants = new HashSet<>();

    public Interpreter() {
        this.parent = null;
        this.commands = new HashMap<>();
        AbstractFunction[] functions = {
                new ExpressionOperator(0), new ExpressionOperator(1), new ExpressionOperator(2), new LogicalFunction(0)
        };
        for (AbstractFunction function : functions) {
            for (NamedItem command : function.names) {
                commands.put(command.name(), function);
            }
        }
        this.functionCall = new LogicalFunction(1);
    }

    public Interpreter(Interpreter parent) {
        this.parent = parent;
        this.commands = parent.commands;
        this.functionCall = parent.functionCall;
    }

    public final Interpreter newScope() {
        return new Interpreter(this);
    }

    // A command node gives the value its command computes; any other value is itself
    public final ScriptValue resolve(ScriptValue value) {
        if (!(value instanceof JsCallable)) {
            return value;
        }
        JsCallable node = (JsCallable) value;
        AbstractFunction function = commands.get(node.name);
        if (function == null) {
            function = functionCall;
        }
        return function.evaluate(node.name, this, node.args);
    }

    // Runs the statements of a block in order; a completion ends the block and is returned,
    // else the last statement's value is
    public final ScriptValue nextItem(ScriptArray block) {
        ScriptValue result = ScriptValue.UNDEFINED;
        for (int i = 0; i < block.length(); i++) {
            result = resolve(block.get(i));
            if (result instanceof Completion) {
                return result;
            }
        }
        return result;
    }

    public final boolean has(String key) {
        return values.containsKey(key) || (parent != null && parent.has(key));
    }

    public final ScriptValue lookup(String key) {
        for (Interpreter scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(key)) {
                return scope.values.get(key);
            }
        }
        return ScriptValue.UNDEFINED;
    }

    // Sets the variable in the scope that holds it (this one if none does); constants stay
    public final void assign(String key, ScriptValue value) {
        Interpreter scope = this;
        while (scope != null && !scope.values.containsKey(key)) {
            scope = scope.parent;
        }
        if (scope == null) {
            scope = this;
        }
        if (scope.constants.contains(key)) {
            throw new IllegalStateException(String.format("Assignment to constant %s", key));
        }
        scope.values.put(key, value);
    }

    // var / let: a variable of this scope
    public final void declare(String key, ScriptValue value) {
        values.put(key, value);
        constants.remove(key);
    }

    // const: a variable of this scope that assign will not change
    public final void define(String key, ScriptValue value) {
        values.put(key, value);
        constants.add(key);
    }

    // the name some callers give resolve
    public final ScriptValue evaluate(ScriptValue value) {
        return resolve(value);
    }
}
