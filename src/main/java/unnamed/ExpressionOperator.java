/*
 * Implements script operators in three groups: comparisons, loops, and variable, literal and
 * property operations. The constructor picks one group by kind and adds that group's operator
 * names to the inherited names list. evaluate switches first on kind and then on the ordinal of
 * the command that ArgUtils finds for the operator name, resolving arguments through the
 * Interpreter it receives. The loop forms pass element iteration to reduceIterator through
 * evaluateIterated or evaluateIterable, and the comparison forms rely on the static helpers
 * looselyEquals, lessThan and greaterOrEqual.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Apart from the inherited names list filled during construction, an instance holds only its final
 * kind, and evaluate reads every operand through the Interpreter passed to it.
 */
public final class ExpressionOperator extends AbstractFunction {

    /**
     * In the constructor, 1 picks the loop group, 2 picks the variable and object group, and any
     * other value registers the comparison names. In evaluate, 0 and 1 pick comparisons and loops,
     * and every other value takes the default branch.
     */
    public final int kind;

    public ExpressionOperator(final int kind) {
        super();
        this.kind = kind;
        // Case 0 shares its body with default, so a kind outside 0 to 2 still registers the eight
        // comparison names.
        switch (this.kind) {
            case 0:
            default:
                this.names.add(NamedItem.EQUALS);
                this.names.add(NamedItem.GREATER_THAN);
                this.names.add(NamedItem.GREATER_THAN_EQUALS);
                this.names.add(NamedItem.IDENTITY_EQUALS);
                this.names.add(NamedItem.IDENTITY_NOT_EQUALS);
                this.names.add(NamedItem.LESS_THAN);
                this.names.add(NamedItem.LESS_THAN_EQUALS);
                this.names.add(NamedItem.NOT_EQUALS);
                break;
            case 1:
                this.names.add(NamedItem.FOR_IN);
                this.names.add(NamedItem.FOR_IN_CONST);
                this.names.add(NamedItem.FOR_IN_LET);
                this.names.add(NamedItem.FOR_LET);
                this.names.add(NamedItem.FOR_OF);
                this.names.add(NamedItem.FOR_OF_CONST);
                this.names.add(NamedItem.FOR_OF_LET);
                this.names.add(NamedItem.WHILE);
                break;
            case 2:
                this.names.add(NamedItem.ASSIGN);
                this.names.add(NamedItem.CONST);
                this.names.add(NamedItem.CREATE_ARRAY);
                this.names.add(NamedItem.CREATE_OBJECT);
                this.names.add(NamedItem.EXPRESSION_LIST);
                this.names.add(NamedItem.GET);
                this.names.add(NamedItem.GET_INDEX);
                this.names.add(NamedItem.GET_PROPERTY);
                this.names.add(NamedItem.NULL);
                this.names.add(NamedItem.SET_PROPERTY);
                this.names.add(NamedItem.TYPEOF);
                this.names.add(NamedItem.UNDEFINED);
                this.names.add(NamedItem.VAR);
                break;
        }
    }

    // Binds each element of the iterator through the evaluator and runs the body in the resulting scope
    public static ScriptValue reduceIterator(Evaluator evaluator, Iterator iterator, ScriptValue body) {
        // A null iterator returns UNDEFINED at once. Each element is cast to ScriptValue and
        // handed to evaluator.bind, and the body runs through nextItem on the returned scope; the
        // body must be a ScriptArray or the cast fails. A plain result is discarded and iteration
        // continues, so only a Completion can end the loop early.
        if (iterator != null) {
            while (iterator.hasNext()) {
                ScriptValue outcome = evaluator.bind((ScriptValue) iterator.next()).nextItem((ScriptArray) body);
                // A Completion is checked against decoded type tags in order. A match on the first
                // stops the loop with UNDEFINED, a match on the second returns the completion
                // itself to the caller, and any other type lets iteration go on.
                if (outcome instanceof Completion) {
                    Completion completion = (Completion) outcome;
                    if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                        return ScriptValue.UNDEFINED;
                    }
                    if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                        return completion;
                    }
                }
            }
        }
        // Also reached when the collection yields no elements, so an empty loop gives UNDEFINED.
        return ScriptValue.UNDEFINED;
    }

    /**
     * Every branch either returns a ScriptValue or throws. Arguments are resolved case by case, so
     * each case fixes which operands are evaluated and in what order.
     */
    @Override
    public final ScriptValue evaluate(final String operatorName, final Interpreter context, final List<ScriptValue> args) {
        ScriptValue result;

        // The cases below dispatch on the ordinal of the operator's Builtin constant
        switch (this.kind) {

            case 0: {

                // Exactly two arguments are required, and the left operand is resolved before the
                // right.
                ArgUtils.check(ArgUtils.commandOf(operatorName).name(), 2, args);
                final ScriptValue first = context.resolve(args.get(0));
                final ScriptValue second = context.resolve(args.get(1));

                boolean shouldEvaluate;
                // Ordinals 37 and 38 pass the operands swapped, and 42 and 43 pass them in order.
                // For operands 3 and 5, ordinal 37 computes lessThan(5, 3), which is false, while
                // 42 computes lessThan(3, 5), which is true. Ordinals 39 and 40 use strict
                // equality and 23 and 48 use loose equality, each paired with its negation.
                switch (ArgUtils.commandOf(operatorName).ordinal()) {
                    case 23:
                        shouldEvaluate = looselyEquals(first, second);
                        break;
                    case 37:
                        shouldEvaluate = lessThan(second, first);
                        break;
                    case 38:
                        shouldEvaluate = greaterOrEqual(second, first);
                        break;
                    case 39:
                        shouldEvaluate = ArgUtils.strictEquals(first, second);
                        break;
                    case 40:
                        shouldEvaluate = !ArgUtils.strictEquals(first, second);
                        break;
                    case 42:
                        shouldEvaluate = lessThan(first, second);
                        break;
                    case 43:
                        shouldEvaluate = greaterOrEqual(first, second);
                        break;
                    case 48:
                        shouldEvaluate = !looselyEquals(first, second);
                        break;
                    default:
                        // The throw null ends this path for the compiler, so shouldEvaluate need
                        // not be assigned here; if reject returns normally, throwing null raises a
                        // NullPointerException.
                        reject(operatorName);
                        throw null;
                }
                result = (shouldEvaluate) ? ScriptValue.TRUE : ScriptValue.FALSE;

                return result;
            }
            case 1: {
                final int ordinal = ArgUtils.commandOf(operatorName).ordinal();
                // Ordinal 65 is handled before the switch. Its four arguments are the condition,
                // the increment, a flag and the body. Only the flag and the body are resolved up
                // front, and the condition and increment stay unevaluated so they are resolved
                // afresh on every pass.
                if (ordinal == 65) {
                    final ScriptValue condition = (ScriptValue) ReflectionUtils.getChecked(NamedItem.WHILE, 4, args, 0);
                    final ScriptValue increment = args.get(1);
                    final ScriptValue runBodyFirst = args.get(2);
                    final ScriptValue body = context.resolve(args.get(3));
                    Completion completion;
                    // When the flag resolves truthy, the body runs once before the condition is
                    // first tested, which gives do-while behaviour. A Completion from that first
                    // run is handled the same way as one from inside the loop.
                    if (context.resolve(runBodyFirst).toBoolean()) {
                        ScriptValue outcome = context.nextItem((ScriptArray) body);
                        if (outcome instanceof Completion) {
                            completion = (Completion) outcome;
                            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                                return ScriptValue.UNDEFINED;
                            }
                            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                                return completion;
                            }
                        }
                    }
                    // Each pass tests the condition, runs the body, and then resolves the
                    // increment, and a falsy condition returns UNDEFINED. Take a condition i < 2
                    // and an increment that adds one, starting from i = 0: the body runs for i = 0
                    // and 1, and the third test ends the loop.
                    while (true) {
                        if (!context.resolve(condition).toBoolean()) {
                            return ScriptValue.UNDEFINED;
                        }
                        ScriptValue outcome = context.nextItem((ScriptArray) body);
                        if (outcome instanceof Completion) {
                            completion = (Completion) outcome;
                            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                                return ScriptValue.UNDEFINED;
                            }
                            // Apart from the returns, this break is the only way out of while
                            // (true), so completion is always assigned when the return after the
                            // loop is reached. The increment is skipped on the pass that breaks.
                            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                                break;
                            }
                        }
                        context.resolve(increment);
                    }
                    return completion;
                }

                switch (ordinal) {
                    case 26: {
                        // The three for-in cases differ only in the Evaluator that binds the loop
                        // name. Argument 0 is checked unresolved and must already be a StringValue
                        // holding the name, while the collection and the body are resolved.
                        // Elements come from the collection's charIterator.
                        if (!(ReflectionUtils.getChecked(NamedItem.FOR_IN, 3, args, 0) instanceof StringValue)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final String name = args.get(0).getString();
                        final ScriptValue collection = context.resolve(args.get(1));
                        final ScriptValue body = context.resolve(args.get(2));
                        return evaluateIterated(new VarBindingEvaluator(context, name), collection, body);
                    }
                    case 27: {
                        if (!(ReflectionUtils.getChecked(NamedItem.FOR_IN_CONST, 3, args, 0) instanceof StringValue)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final String name = args.get(0).getString();
                        final ScriptValue collection = context.resolve(args.get(1));
                        final ScriptValue body = context.resolve(args.get(2));
                        return evaluateIterated(new ConstBindingEvaluator(context, name), collection, body);
                    }
                    case 28: {
                        if (!(ReflectionUtils.getChecked(NamedItem.FOR_IN_LET, 3, args, 0) instanceof StringValue)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final String name = args.get(0).getString();
                        final ScriptValue collection = context.resolve(args.get(1));
                        final ScriptValue body = context.resolve(args.get(2));
                        return evaluateIterated(new LetBindingEvaluator(context, name), collection, body);
                    }
                    case 29: {
                        // Argument 0 is resolved and must be a ScriptArray whose elements, read
                        // through getString, name the loop variables. The condition and the
                        // increment are kept unresolved so each pass evaluates them again.
                        final ScriptValue declarations = context.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.FOR_LET, 4, args, 0));
                        if (!(declarations instanceof ScriptArray)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final ScriptArray variables = (ScriptArray) declarations;
                        final ScriptValue condition = args.get(1);
                        final ScriptValue increment = args.get(2);
                        final ScriptValue body = context.resolve(args.get(3));

                        // Copy the loop variables into a fresh scope
                        Interpreter loopScope = context.newScope();
                        // The first loop scope takes each variable's current value from context
                        // through lookup.
                        for (int index = 0; index < variables.length(); index++) {
                            final String key = variables.get(index).getString();
                            loopScope.assign(key, context.lookup(key));
                        }

                        // The condition and the body are resolved against context, while the
                        // increment runs in the scope made for each iteration. A completion
                        // matching the first tag breaks out to the UNDEFINED return after the
                        // switch, and one matching the second is returned.
                        while (context.resolve(condition).toBoolean()) {
                            ScriptValue outcome = context.nextItem((ScriptArray) body);
                            if (outcome instanceof Completion) {
                                final Completion completion = (Completion) outcome;
                                if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                                    break;
                                }
                                if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(completion.type)) {
                                    return completion;
                                }
                            }

                            // Each iteration gets its own copy of the loop variables
                            Interpreter nextScope = context.newScope();
                            // Values are copied from the previous iteration's scope before the
                            // increment runs, so the increment changes only the new copy and the
                            // earlier scope keeps the values seen in its own pass. With one
                            // variable i = 0, the first pass copies 0 into a new scope, the
                            // increment changes that copy, and the next pass copies from it.
                            for (int index = 0; index < variables.length(); index++) {
                                final String key = variables.get(index).getString();
                                nextScope.assign(key, loopScope.lookup(key));
                            }
                            nextScope.resolve(increment);
                            loopScope = nextScope;
                        }
                        // Leaves the inner switch and falls through to the UNDEFINED return after
                        // it.
                        break;
                    }
                    case 30: {
                        // The for-of cases mirror for-in, but they pass the resolved collection to
                        // evaluateIterable, which requires a java.lang.Iterable.
                        if (!(ReflectionUtils.getChecked(NamedItem.FOR_OF, 3, args, 0) instanceof StringValue)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final String name = args.get(0).getString();
                        final ScriptValue collection = context.resolve(args.get(1));
                        final ScriptValue body = context.resolve(args.get(2));
                        return evaluateIterable(new VarBindingEvaluator(context, name), collection, body);
                    }
                    case 31: {
                        if (!(ReflectionUtils.getChecked(NamedItem.FOR_OF_CONST, 3, args, 0) instanceof StringValue)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final String name = args.get(0).getString();
                        final ScriptValue collection = context.resolve(args.get(1));
                        final ScriptValue body = context.resolve(args.get(2));
                        return evaluateIterable(new ConstBindingEvaluator(context, name), collection, body);
                    }
                    case 32: {
                        if (!(ReflectionUtils.getChecked(NamedItem.FOR_OF_LET, 3, args, 0) instanceof StringValue)) {
                            String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                            throw new IllegalArgumentException(msg);
                        }
                        final String name = args.get(0).getString();
                        final ScriptValue collection = context.resolve(args.get(1));
                        final ScriptValue body = context.resolve(args.get(2));
                        return evaluateIterable(new LetBindingEvaluator(context, name), collection, body);
                    }
                    default:
                        reject(operatorName);
                        throw null;
                }
                return ScriptValue.UNDEFINED;
            }
            default: {
                // Any kind other than 0 or 1 lands here and handles assignment, declarations,
                // literals, property access and typeof by command ordinal.
                final int ordinal = ArgUtils.commandOf(operatorName).ordinal();

                switch (ordinal) {
                    case 3: {
                        // First operand is always an identifier
                        final ScriptValue target = context.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.ASSIGN, 2, args, 0));
                        // The target resolved from argument 0 must be a StringValue, and the name
                        // must already exist in context. Assignment never creates a binding; the
                        // CONST and VAR cases do that.
                        if (!(target instanceof StringValue)) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), target.getClass().getCanonicalName());
                            throw new IllegalArgumentException(msg);
                        }
                        if (!context.has(target.getString())) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), target.getString());
                            throw new IllegalArgumentException(msg);
                        }
                        // The value is resolved only after both checks pass. It is then assigned
                        // and returned, so an assignment yields the stored value.
                        result = context.resolve(args.get(1));
                        context.assign(target.getString(), result);
                        return result;
                    }
                    case 14: {
                        ArgUtils.checkMinArgCount(NamedItem.CONST.name(), 2, args);
                        // Names and values come in pairs, so an odd count is rejected. With four
                        // arguments the loop visits positions 0 and 2, and the bound size - 1
                        // stops it before a position with no partner.
                        if (args.size() % 2 != 0) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), args.size());
                            throw new IllegalArgumentException(msg);
                        }
                        // Walk all name/value pairs
                        for (int position = 0; position < args.size() - 1; position += 2) {
                            final ScriptValue key = context.resolve(args.get(position));
                            if (!(key instanceof StringValue)) {
                                final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), key.getClass().getCanonicalName());
                                throw new IllegalArgumentException(msg);
                            }
                            // Pairs are handled in order, with each name resolved before its
                            // value. A bad name throws after the earlier pairs have already been
                            // defined.
                            context.define(key.getString(), context.resolve(args.get(position + 1)));
                        }
                        return ScriptValue.UNDEFINED;
                    }
                    case 24: {
                        ArgUtils.checkMinArgCount(NamedItem.EXPRESSION_LIST.name(), 1, args);

                        result = ScriptValue.UNDEFINED;
                        // Elements are resolved left to right, and the last value is returned, so
                        // for three elements the result is the third one's value. A Completion
                        // from any element raises an IllegalStateException.
                        for (int position = 0; position < args.size(); position++) {

                            result = context.resolve(args.get(position));
                            if (result instanceof Completion) {
                                final String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                                throw new IllegalStateException(msg);
                            }

                        }
                        return result;
                    }
                    case 33: {
                        // Takes one argument, resolves it to the variable name, and returns that
                        // variable's value from context. A name that is not a string is rejected,
                        // with its class name in the message.
                        final ScriptValue name = context.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.GET, 1, args, 0));
                        if (!(name instanceof StringValue)) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), name.getClass().getCanonicalName());
                            throw new IllegalArgumentException(msg);
                        }
                        return context.lookup(name.getString());
                    }
                    case 49:
                        ArgUtils.check(NamedItem.NULL.name(), 0, args);
                        return ScriptValue.NULL;
                    case 58: {
                        // The target, key and value are all resolved, in that order, before the
                        // undefined or null check. The key and value are therefore evaluated even
                        // when the store then fails.
                        final ScriptValue target = context.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.SET_PROPERTY, 3, args, 0));
                        final ScriptValue key = context.resolve(args.get(1));
                        final ScriptValue value = context.resolve(args.get(2));
                        if (target == ScriptValue.UNDEFINED || target == ScriptValue.NULL) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), key.getString(), target.getString());
                            throw new IllegalStateException(msg);
                        }
                        // A ScriptArray with a numeric key stores at the key's intValue, so a key
                        // of 2.7 writes index 2. A JsReference stores under the key's string form.
                        // Any other target stores nothing, yet the value is still returned.
                        if (target instanceof ScriptArray && key instanceof NumberValue) {
                            ((ScriptArray) target).set(key.toNumber().intValue(), value);
                        } else if (target instanceof JsReference) {
                            ((JsReference) target).setProperty(key.getString(), value);
                        }
                        return value;
                    }
                    case 17: {
                        if (args.isEmpty()) {
                            return new ScriptArray();
                        }
                        // Each argument is resolved in order and stored at the next index counting
                        // from 0, so three arguments fill indexes 0 to 2. A Completion stops the
                        // build with an exception.
                        int index = 0;
                        final ScriptArray array = new ScriptArray();
                        for (ScriptValue argument : args) {
                            ScriptValue value = context.resolve(argument);
                            if (value instanceof Completion) {
                                final String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                                throw new IllegalStateException(msg);
                            }
                            array.set(index, value);
                            index++;
                        }
                        return array;
                    }
                    case 18: {
                        if (args.isEmpty()) {
                            return new JsObject();
                        }
                        // Arguments are key and value pairs, as in CONST, so an odd count is
                        // rejected. Each key is resolved before its value and is stored under its
                        // getString text. A Completion on either side aborts the build.
                        if (args.size() % 2 != 0) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), args.size());
                            throw new IllegalArgumentException(msg);
                        }
                        final JsObject object = new JsObject();
                        for (int position = 0; position < args.size() - 1; position += 2) {
                            ScriptValue key = context.resolve(args.get(position));
                            ScriptValue val = context.resolve(args.get(position + 1));
                            if (key instanceof Completion || val instanceof Completion) {
                                final String msg = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                                throw new IllegalStateException(msg);
                            }
                            object.setProperty(key.getString(), val);
                        }
                        return object;
                    }
                    case 35:
                    case 36: {
                        // Resolve target
                        final ScriptValue target = context.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.GET_PROPERTY, 2, args, 0));
                        // Resolve key
                        final ScriptValue key = context.resolve(args.get(1));

                        // Ordinals 35 and 36 share one lookup. An array needs a key that
                        // ArgUtils.isIndex accepts and reads at the key's intValue. A JsReference
                        // reads the property named by the key's string form.
                        if (target instanceof ScriptArray && ArgUtils.isIndex(key)) {
                            // Access array
                            return ((ScriptArray) target).get(key.toNumber().intValue());
                        }
                        if (target instanceof JsReference) {
                            // Access property
                            return ((JsReference) target).getProperty(key.getString());
                        }
                        // A string target supports two reads. A key equal to the decoded property
                        // name gives the string's length as a NumberValue, and an index key below
                        // the length gives a one-character StringValue. For target "abc", key 1
                        // gives "b", while key 3 fails the length test.
                        if (target instanceof StringValue) {
                            if (ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(key.getString())) {
                                return new NumberValue((double) target.getString().length());
                            }

                            // String indexing
                            if (ArgUtils.isIndex(key) && key.toNumber() < target.getString().length()) {
                                return new StringValue(String.valueOf(target.getString().charAt(key.toNumber().intValue())));
                            }
                        }
                        // Any target or key that matches none of the reads breaks out and returns
                        // UNDEFINED instead of throwing.
                        break;
                    }
                    case 62: {
                        // The resolved value is tested against the types in a fixed order, and the
                        // first matching instanceof picks the tag. JsCallable and Completion
                        // values are rejected with an exception, and a value matching none of the
                        // listed types gets the fallback tag.
                        final ScriptValue value = context.resolve((ScriptValue) ReflectionUtils.getChecked(NamedItem.TYPEOF, 1, args, 0));

                        String typeName;
                        if (value instanceof UndefinedValue) {
                            typeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (value instanceof JsBoolean) {
                            typeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (value instanceof NumberValue) {
                            typeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (value instanceof StringValue) {
                            typeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (value instanceof ScriptFunction) {
                            typeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (value instanceof JsCallable || value instanceof Completion) {
                            final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), value);
                            throw new IllegalArgumentException(msg);
                        } else {
                            typeName = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return new StringValue(typeName);
                    }
                    case 63:
                        // Takes no arguments and, through the break, returns UNDEFINED.
                        ArgUtils.check(NamedItem.UNDEFINED.name(), 0, args);
                        break;
                    case 64:
                        // Needs at least one name. Each argument is resolved, must be a
                        // StringValue, and is declared as UNDEFINED. Names that come before a bad
                        // argument stay declared when the exception is thrown.
                        ArgUtils.checkMinArgCount(NamedItem.VAR.name(), 1, args);

                        for (ScriptValue argument : args) {
                            final ScriptValue param = context.resolve(argument);
                            if (!(param instanceof StringValue)) {
                                final String msg = String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), param.getClass().getCanonicalName());
                                throw new IllegalArgumentException(msg);
                            }
                            context.declare(param.getString(), ScriptValue.UNDEFINED);
                        }
                        break;
                    default:
                        reject(operatorName);
                        throw null;
                }
                return ScriptValue.UNDEFINED;
            }
        }
    }

    /**
     * Implements loose equality. Two operands count as the same kind only when getClass matches
     * exactly, so a subclass goes to the mixed-class branches. Mixed operands are converted one
     * step at a time and compared again by recursion.
     */
    public static boolean looselyEquals(ScriptValue received, ScriptValue val) {
        if (received.getClass().equals(val.getClass())) {
            // Resolve undefined and null
            if ((received instanceof UndefinedValue) || (received instanceof NullValue)) {
                return true;
                // Resolve number comparisons
            } else if (received instanceof NumberValue) {

                // Because both operands are tested, NaN equals nothing, not even itself. Other
                // doubles compare with ==, so 0.0 equals -0.0.
                return !Double.isNaN(received.toNumber().doubleValue()) && !Double.isNaN(val.toNumber().doubleValue())
                        && received.toNumber().doubleValue() == val.toNumber().doubleValue();

                // Resolve String comparisons
            } else if (received instanceof StringValue) {

                return received.getString().equals(val.getString());

                // boolean
            } else if (received instanceof JsBoolean) {

                return received.toBoolean().equals(val.toBoolean());

            } else {

                // By reference
                return received == val;

            }

        } else if ((((received instanceof UndefinedValue) || (received instanceof NullValue)))
                && (val instanceof UndefinedValue || val instanceof NullValue)) {

            // Undefined and null of different classes equal each other. Either one against a
            // number falls through to the final false.
            return true;

        } else if (received instanceof NumberValue && val instanceof StringValue) {

            // String to number
            return looselyEquals(received, new NumberValue(val.toNumber()));

        } else if (received instanceof StringValue && val instanceof NumberValue) {

            // String to number
            return looselyEquals(new NumberValue(received.toNumber()), val);

        } else if (received instanceof JsBoolean) {

            // Boolean to number
            return looselyEquals(new NumberValue(received.toNumber()), val);

        } else if (val instanceof JsBoolean) {

            // Boolean to number
            return looselyEquals(received, new NumberValue(val.toNumber()));

            // Reference to string
        } else if ((received instanceof NumberValue || received instanceof StringValue) && val instanceof JsReference) {

            // A reference compared with a number or string is replaced by a StringValue of its
            // getString text. For a number against a reference, the recursive call then reaches
            // the number-versus-string branch, so two levels of recursion settle the result. A
            // boolean operand is turned into a number before any of these reference checks.
            return looselyEquals(received, new StringValue(val.getString()));

        } else if (received instanceof JsReference && (val instanceof StringValue || val instanceof NumberValue)) {

            // Pairs that no branch covers, such as undefined against a string, end in false.
            return looselyEquals(new StringValue(received.getString()), val);

        } else {

            // Always false
            return false;

        }
    }

    public static ScriptValue evaluateIterated(Evaluator evaluator, ScriptValue collection, ScriptValue body) {
        // Loops over whatever charIterator returns for the collection, then shares reduceIterator
        // with for-of.
        return reduceIterator(evaluator, collection.charIterator(), body);
    }

    /**
     * References are first replaced by their string form, so two references compare as strings.
     * Two strings compare lexicographically with String.compareTo, so "10" against "9" is true
     * because '1' sorts before '9'.
     */
    public static boolean lessThan(ScriptValue first, ScriptValue second) {

        // Unpack references
        if (first instanceof JsReference) {
            first = new StringValue(first.getString());
        }
        if (second instanceof JsReference) {
            second = new StringValue(second.getString());
        }

        if (first instanceof StringValue && second instanceof StringValue) {

            return first.getString().compareTo(second.getString()) < 0;

        }

        // All other pairs compare as numbers, and a NaN on either side makes the result false.
        final double one = first.toNumber();
        final double secondValue = second.toNumber();

        if (!Double.isNaN(one) && !Double.isNaN(secondValue)) {
            // A pair of zeros returns false before Double.compare is reached, since Double.compare
            // ranks -0.0 below 0.0; with this check, -0.0 against 0.0 gives false.
            if ((one == 0 && secondValue == 0) || (one == 0 && secondValue == 0)) {
                return false;
            }
            if (Double.compare(one, secondValue) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only Java Iterable values can be looped over here; anything else is rejected with an
     * IllegalArgumentException.
     */
    public static ScriptValue evaluateIterable(Evaluator evaluator, ScriptValue f, ScriptValue secondValue) {
        // Select iterable
        if (!(f instanceof Iterable)) {
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return reduceIterator(evaluator, ((Iterable) f).iterator(), secondValue);
    }

    /**
     * References become strings, as in lessThan. The result can be true only when both operands
     * are strings or both give non-NaN numbers from toNumber, and then it equals !lessThan(val,
     * first). For first 1 and val 2, lessThan(2, 1) is false, so the call returns true; for first
     * 2 and val 1, it returns false.
     */
    public static boolean greaterOrEqual(ScriptValue first, ScriptValue val) {

        // Unpack references
        if (first instanceof JsReference) {
            first = new StringValue(first.getString());
        }
        if (val instanceof JsReference) {
            val = new StringValue(val.getString());
        }

        boolean result = false;

        if ((first instanceof StringValue && val instanceof StringValue) || (!Double.isNaN(first.toNumber().doubleValue())
                && !Double.isNaN(val.toNumber().doubleValue()))) {

            // Delegate
            result = !lessThan(val, first);

        }
        // A pair that fails the string or NaN test keeps the default false.
        return result;
    }
}
