package unnamed;

// for (var name ...): the variable lives in the loop's own scope
public final class VarBindingEvaluator implements Evaluator {
    public final Interpreter scope;
    public final String name;

    public VarBindingEvaluator(Interpreter scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public final Interpreter bind(ScriptValue value) {
        scope.assign(name, value);
        return scope;
    }
}
