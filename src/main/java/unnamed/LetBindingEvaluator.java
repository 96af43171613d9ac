package unnamed;

// for (let name ...): each pass binds the variable in a fresh scope
public final class LetBindingEvaluator implements Evaluator {
    public final Interpreter scope;
    public final String name;

    public LetBindingEvaluator(Interpreter scope, String name) {
        this.scope = scope;
        this.name = name;
    }

    @Override
    public final Interpreter bind(ScriptValue value) {
        Interpreter child = scope.newScope();
        child.declare(name, value);
        return child;
    }
}
