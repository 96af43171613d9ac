package unnamed;

// The outcome of a statement that leaves its block early; type names the kind of exit
public final class Completion implements ScriptValue {
    public final String type;

    public Completion(String type) {
        this.type = type;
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
        return type;
    }
}
