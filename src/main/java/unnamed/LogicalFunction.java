/*
 * Evaluates logical operators or by-name function calls, depending on the kind given at
 * construction. Kind 0 maps the phrase to a command ordinal and runs AND, OR or NOT with
 * short-circuiting. Any other kind treats the phrase as the name of a ScriptFunction stored in the
 * interpreter and calls it.
 */
package unnamed;

import java.util.List;

public final class LogicalFunction
        extends AbstractFunction {
    public final int kind;

    /**
     * Any kind other than 1 registers the AND, NOT and OR items in names; kind 1 adds nothing
     * here.
     */
    public LogicalFunction(int functionName) {
        kind = functionName;
        if (functionName != 1) {
            this.names.add(NamedItem.AND);
            this.names.add(NamedItem.NOT);
            this.names.add(NamedItem.OR);
        }
    }

    @Override
    public final ScriptValue evaluate(String phraseType, Interpreter memory, List arguments) {
        switch (kind) {
            case 0: {
                int ordinal = ArgUtils.commandOf(phraseType).ordinal();
                ScriptValue x;
                // Ordinal 1 takes the AND path, 47 the NOT path and 50 the OR path; any other
                // ordinal goes to reject.
                if (ordinal != 1) {
                    if (ordinal == 47) {
                        var operand = memory.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.NOT, 1, arguments, 0));
                        return new JsBoolean(!operand.toBoolean());
                    }
                    if (ordinal != 50) {
                        reject(phraseType);
                        throw null;
                    }
                    x = memory.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.OR, 2, arguments, 0));
                    if (x.toBoolean()) {
                        return x;
                    }
                } else {
                    x = memory.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.AND, 2, arguments, 0));
                    if (!x.toBoolean()) {
                        return x;
                    }
                }
                // AND and OR both end here, returning the first operand itself (not a boolean)
                // when it decides the result and resolving the second argument only when it is
                // needed.
                return memory.resolve((ScriptValue) arguments.get(1));
            }
            default: {
                // The name must be non-empty, bound in the interpreter and bound to a
                // ScriptFunction, or an IllegalArgumentException is thrown; the argument list is
                // passed on as received.
                if (phraseType == null || phraseType.isEmpty()
                        || !memory.has(phraseType)) {
                    throw new IllegalArgumentException(
                            String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), phraseType)
                    );
                }
                var obj = memory.lookup(phraseType);
                if (!(obj instanceof ScriptFunction)) {
                    throw new IllegalArgumentException(
                            String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), phraseType)
                    );
                }
                return ((ScriptFunction) obj)
                        .call(memory, arguments);
            }
        }
    }
}
