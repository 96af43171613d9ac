/*
 * Drives the script Interpreter with expression trees built by hand. node makes a call named by a
 * command or a declared function, str and num wrap constants, and block makes a statement list
 * that nextItem runs in order. The tests cover loose and strict comparison, variables, loops over
 * keys and values, calling a stored ScriptFunction, array and string built-ins, and the errors
 * raised for bad argument counts or types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ScriptTest {

    private static JsCallable node(String name, ScriptValue... args) {
        return new JsCallable(name, Arrays.asList(args));
    }

    private static StringValue str(String s) {
        return new StringValue(s);
    }

    private static NumberValue num(double d) {
        return new NumberValue(d);
    }

    private static ScriptArray block(ScriptValue... statements) {
        return new ScriptArray(Arrays.asList(statements));
    }

    // Joins the strings of its first two arguments (reduce also hands it the index and array)
    private static final class Concat extends ScriptFunction {
        Concat() {
            super("concat");
        }

        @Override
        public ScriptValue call(Interpreter interpreter, List<ScriptValue> args) {
            // Each argument is resolved first, so nested nodes such as GET are evaluated before
            // their strings are joined.
            return str(interpreter.resolve(args.get(0)).getString() + interpreter.resolve(args.get(1)).getString());
        }
    }

    @Test
    public void comparisonsAndLogicFollowScriptRules() {
        Interpreter scope = new Interpreter();
        // EQUALS converts the string 1 to match the number 1, while IDENTITY_EQUALS compares them
        // without conversion.
        assertSame(ScriptValue.TRUE, scope.resolve(node("EQUALS", str("1"), num(1))));
        assertSame(ScriptValue.FALSE, scope.resolve(node("IDENTITY_EQUALS", str("1"), num(1))));
        // A string against a number compares numerically, so 10 < 9 is false; two strings compare
        // by characters, so 10 sorts before 9.
        assertSame(ScriptValue.FALSE, scope.resolve(node("LESS_THAN", str("10"), num(9))));
        assertSame(ScriptValue.TRUE, scope.resolve(node("LESS_THAN", str("10"), str("9"))));
        assertSame(ScriptValue.TRUE, scope.resolve(node("GREATER_THAN_EQUALS", num(2), str("2"))));
        // OR returns the first truthy operand itself, here x since 0 is falsy; AND returns the
        // first falsy one, 0, whose string is 0.
        assertEquals(str("x"), scope.resolve(node("OR", num(0), str("x"))));
        assertEquals("0", scope.resolve(node("AND", num(0), str("x"))).getString());
        // A non-empty string is truthy, so NOT gives false.
        assertEquals(false, scope.resolve(node("NOT", str("x"))).toBoolean());
    }

    @Test
    public void assignedVariableIsLookedUp() {
        Interpreter scope = new Interpreter();
        ScriptValue result = scope.nextItem(block(
                node("VAR", str("x")),
                node("ASSIGN", str("x"), node("CREATE_ARRAY", str("a"), str("b"))),
                node("GET_PROPERTY", node("GET", str("x")), num(1))));
        // The block's value is that of its last statement, element 1 of the assigned array; an
        // array's string form joins its elements with commas.
        assertEquals(str("b"), result);
        assertEquals("a,b", scope.lookup("x").getString());
    }

    @Test
    public void loopsWalkKeysAndValues() {
        Interpreter scope = new Interpreter();
        scope.nextItem(block(
                node("VAR", str("src"), str("copy"), str("seen")),
                node("ASSIGN", str("src"), node("CREATE_ARRAY", num(4), num(5), num(6))),
                node("ASSIGN", str("copy"), node("CREATE_ARRAY")),
                node("ASSIGN", str("seen"), node("CREATE_OBJECT")),
                node("FOR_IN_LET", str("k"), node("GET", str("src")), block(
                        node("SET_PROPERTY", node("GET", str("copy")), node("GET", str("k")),
                                node("GET_PROPERTY", node("GET", str("src")), node("GET", str("k")))))),
                node("FOR_OF_CONST", str("ch"), str("ab"), block(
                        node("SET_PROPERTY", node("GET", str("seen")), node("GET", str("ch")), ScriptValue.TRUE)))));
        // FOR_IN_LET walked the indices 0 to 2 of src, copying each element; numbers print without
        // a fraction, giving 4,5,6.
        assertEquals("4,5,6", scope.lookup("copy").getString());
        assertEquals(ScriptValue.TRUE, ((JsObject) scope.lookup("seen")).getProperty("b"));
        // FOR_OF_CONST walked the characters of ab, adding one property for each.
        assertEquals(2, ((JsObject) scope.lookup("seen")).properties.size());
    }

    @Test
    public void commandNameOfAStoredFunctionCallsIt() {
        Interpreter scope = new Interpreter();
        scope.declare("concat", new Concat());
        scope.declare("s", str("ab"));
        // A node named after a declared function calls it with the node's arguments; an undeclared
        // name throws.
        assertEquals(str("ab!"), scope.resolve(node("concat", node("GET", str("s")), str("!"))));
        assertThrows(IllegalArgumentException.class, () -> scope.resolve(node("missing")));
    }

    @Test
    public void arrayAndStringBuiltIns() {
        Interpreter scope = new Interpreter();
        ScriptArray letters = block(str("a"), str("b"), str("c"));
        ScriptValue concat = new Concat();
        // With true the reduce runs left to right, starting from the first element. With false it
        // runs right to left, and the second list entry is the start value: >, then >c, >cb and
        // >cba.
        assertEquals(str("abc"), ArrayFunctions.reduceElements(letters, scope, Arrays.asList(concat), true));
        assertEquals(str(">cba"), ArrayFunctions.reduceElements(letters, scope, Arrays.asList(concat, str(">")), false));
        // GET_PROPERTY on a string reads the character at that index.
        assertEquals(str("b"), scope.resolve(node("GET_PROPERTY", str("abc"), num(1))));
        assertEquals(12.5, str("12.5").toNumber(), 0.0);
    }

    @Test
    public void wrongArgumentCountOrTypeIsRejected() {
        Interpreter scope = new Interpreter();
        // EQUALS needs two operands, a loop needs a string variable name, and ASSIGN needs a
        // variable that VAR declared first.
        assertThrows(IllegalArgumentException.class, () -> scope.resolve(node("EQUALS", num(1))));
        assertThrows(IllegalArgumentException.class,
                () -> scope.resolve(node("FOR_OF_LET", num(1), str("ab"), block())));
        assertThrows(IllegalArgumentException.class, () -> scope.resolve(node("ASSIGN", str("y"), num(1))));
        // reduceElements rejects a callback that is not a function, and an empty array without a
        // start value has nothing to reduce.
        assertThrows(IllegalArgumentException.class,
                () -> ArrayFunctions.reduceElements(block(num(1)), scope, Arrays.asList(str("f")), true));
        assertThrows(IllegalStateException.class,
                () -> ArrayFunctions.reduceElements(new ScriptArray(), scope, Arrays.asList(new Concat()), true));
    }
}
