package unnamed;

import java.math.BigDecimal;

// A number value of the script engine (a double, as in JavaScript)
public final class NumberValue implements ScriptValue {
    public final Double value;

    public NumberValue(Double value) {
        this.value = value;
    }

    @Override
    public final ScriptValue copy() {
        return new NumberValue(value);
    }

    @Override
    public final Double toNumber() {
        return value;
    }

    @Override
    public final Boolean toBoolean() {
        return !Double.isNaN(value) && value != 0.0;
    }

    // Whole numbers print without a fraction, as JavaScript prints them
    @Override
    public final String getString() {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (Double.isInfinite(value)) {
            return value > 0 ? "Infinity" : "-Infinity";
        }
        if (value == Math.floor(value) && Math.abs(value) < 1e21) {
            return new BigDecimal(value).toPlainString();
        }
        return value.toString();
    }
}
