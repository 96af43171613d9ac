/*
 * Defines a script function that ignores its interpreter and arguments and returns the function
 * object itself.
 */
package unnamed;

import java.util.List;

public final class IdentityFunction extends ScriptFunction {
    public IdentityFunction() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override // unnamed.ScriptFunction
    public final ScriptValue call(Interpreter interpreter, List args) {
        return this;
    }
}
