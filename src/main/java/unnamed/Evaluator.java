package unnamed;

// Binds a loop variable to one value and gives the scope the loop body runs in
public interface Evaluator {
    Interpreter bind(ScriptValue value);
}
