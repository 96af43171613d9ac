package unnamed;

// for (const name ...): each pass binds the variable as a constant in a fresh scope
public final class ConstBindingEvaluator implements Evaluator {
    public final Interpreter scope;
    public final String name;

    public ConstBindingEvaluator(Interpreter scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public final Interpreter bind(ScriptValue value) {
        Interpreter child = scope.newScope();
        child.define(name, value);
        return child;
    }
}
