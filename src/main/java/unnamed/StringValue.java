/*
 * Wraps a non-null Java string as a script value, with number and boolean conversions, equality
 * and hashing by content, character iteration, and a call method that runs named string
 * operations. call first checks the name against its accepted names and then maps it to a method
 * index by hash code and equality. It then runs that index's branch, resolving each argument
 * through the interpreter before reading it. The wrapped string is never changed. Each operation
 * returns a new StringValue, NumberValue or ScriptArray, one of the shared ScriptValue constants,
 * or this same instance when there is nothing to change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringValue
        implements
        ScriptValue,
        Iterable {

    /**
     * Never null, because the constructor rejects null, so equals, hashCode and every operation
     * read it without checks.
     */
    public final String value;

    /**
     * A null string throws IllegalArgumentException instead of producing a value that later calls
     * would fail on.
     */
    public StringValue(String str) {
        if (str == null)
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        value = str;
    }

    @Override
    public ScriptValue copy() {
        // The new wrapper shares the same immutable String, so the copy and the original cannot
        // diverge.
        return new StringValue(value);
    }

    /**
     * Only another StringValue with identical text is equal; a value of another ScriptValue type
     * with the same text is not, which matches hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof StringValue)) {
            return false;
        }

        StringValue o = (StringValue) obj;
        return value.equals(o.value);
    }

    /**
     * Empty text converts to 0.0, and any text that Double.valueOf rejects converts to NaN instead
     * of throwing.
     */
    @Override
    public final Double toNumber() {
        if (value.isEmpty()) {
            return 0.0;
        }
        try {
            // Double.valueOf trims surrounding whitespace and accepts forms such as "1f" or
            // "Infinity", so " 3 " gives 3.0, while "   " trims to nothing, fails to parse and
            // gives NaN.
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public final Boolean toBoolean() {
        // Any non-empty text is true, including "0" and a single space.
        return !value.isEmpty();
    }

    @Override
    public final String getString() {
        return value;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The display form is built by these helper calls around the raw value, so it can differ
        // from getString, which returns the text unchanged.
        ReflectionUtils.appendDecodedString(new byte[]{-80}, new byte[]{-110, 68}, builder, value);
        return DecodedAppender.finish(new byte[]{-19}, new byte[]{-49, -2}, builder);
    }

    @Override
    public final int hashCode() {
        // Uses the same string as equals, so equal values always hash alike.
        return value.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new CharIterator(this);
    }

    @Override
    public final Iterator charIterator() {
        return new ValueCharIterator(this);
    }

    /**
     * Branches that read arguments cast the list to ArrayList, so callers must pass one. Numbers
     * taken from arguments go through ArgUtils.toInteger or ArgUtils.toLong before being used as
     * positions.
     */
    @Override
    public final ScriptValue call(String name,
                                  Interpreter memory,
                                  List arguments) {
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name)
                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(name))
            throw new IllegalArgumentException(
                    String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), name)
            );

        // the method names are decoded at runtime, so they are matched by hash first
        int method;
        // A name whose hash matches but whose text differs gets -1, which falls to the throwing
        // default of the next switch.
        switch (name.hashCode()) {
            case -1789698943:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case -1776922004:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 14 : -1;
                break;
            case -1464939364:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 12 : -1;
                break;
            case -1361633751:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case -1354795244:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            case -1137582698:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 13 : -1;
                break;
            case -906336856:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 7 : -1;
                break;
            case -726908483:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 11 : -1;
                break;
            case -467511597:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                break;
            case -399551817:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 15 : -1;
                break;
            case 3568674:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 16 : -1;
                break;
            case 103668165:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 5 : -1;
                break;
            case 109526418:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 8 : -1;
                break;
            case 109648666:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 9 : -1;
                break;
            case 530542161:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 10 : -1;
                break;
            case 1094496948:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 6 : -1;
                break;
            case 1943291465:
                method = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            default:
                method = -1;
                break;
        }

        switch (method) {
            // Takes at most one argument, a position that defaults to 0. For "abc", 1 gives "b"
            // and 5 gives UNDEFINED, and an empty string always gives UNDEFINED.
            case 0: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, arguments);
                ArrayList args = (ArrayList) arguments;
                int idx = 0;
                if (!args.isEmpty()) {
                    var arg = memory.resolve((ScriptValue) args.get(0));
                    idx = (int) ArgUtils.toInteger(arg.toNumber());
                }
                if (idx >= 0 && idx < value.length()) {
                    String n = String.valueOf(value.charAt(idx));
                    return new StringValue(n);
                }
                return ScriptValue.UNDEFINED;
            }
            // Appends the string form of each argument in order, so "ab" with "c" and "d" gives
            // "abcd"; with no arguments the break returns this unchanged.
            case 1: {
                ArrayList args = (ArrayList) arguments;
                if (!args.isEmpty()) {
                    StringBuilder result = new StringBuilder(value);
                    for (var i = 0; i < args.size(); i += 1) {
                        var arg = (ScriptValue) args.get(i);
                        arg = memory.resolve(arg);
                        result.append(arg.getString());
                    }
                    return new StringValue(result.toString());
                }
                break;
            }
            // Takes exactly one argument. If its text differs from the decoded constant, it is
            // read as a number and must be a whole number in 0 to length-1 to give TRUE. For
            // "abc", 1 gives TRUE, while 1.5, 3 and non-numeric text (NaN fails the floor check)
            // give FALSE.
            case 2: {
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, arguments);
                var search = value;
                var subString = memory.resolve((ScriptValue) ((ArrayList) arguments).get(0));
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(subString.getString())) {
                    double idx = subString.toNumber();
                    if (idx != Math.floor(idx)) {
                        return ScriptValue.FALSE;
                    }
                    int position = (int) idx;
                    if (position < 0 || position >= search.length()) {
                        return ScriptValue.FALSE;
                    }
                }
                return ScriptValue.TRUE;
            }
            // Takes at most two arguments, the text to find and a start position that defaults to
            // 0. Java's indexOf treats a negative start as 0. For "banana", "an" from 2 gives 3.0,
            // and a miss gives -1.0.
            case 3: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, arguments);
                var search = value;
                ArrayList args = (ArrayList) arguments;
                String subString = args.size() <= 0
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : memory.resolve((ScriptValue) args.get(0)).getString();
                double start = args.size() >= 2
                        ? memory.resolve((ScriptValue) args.get(1)).toNumber().doubleValue()
                        : 0.0;
                Double pos = (double) search.indexOf(subString, (int) ArgUtils.toInteger(start));
                return new NumberValue(pos);
            }
            // Searches backwards. A missing or NaN position becomes positive infinity, and the int
            // cast turns that into Integer.MAX_VALUE so the whole string is searched. For
            // "banana", "an" gives 3.0, and "an" with position 2 gives 1.0.
            case 4: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, arguments);
                var search = value;
                ArrayList args = (ArrayList) arguments;
                String subString = args.size() <= 0
                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : memory.resolve((ScriptValue) args.get(0)).getString();
                double newValue;
                if (args.size() < 2) {
                    newValue = Double.NaN;
                } else {
                    newValue = memory.resolve((ScriptValue) args.get(1)).toNumber();
                }
                Double pos = (double) search.lastIndexOf(
                        subString,
                        (int) (Double.isNaN(newValue) ? Double.POSITIVE_INFINITY : ArgUtils.toInteger(newValue))
                );
                return new NumberValue(pos);
            }
            case 5: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, arguments);
                ArrayList args = (ArrayList) arguments;
                // The argument is compiled as a Java regular expression, so invalid syntax makes
                // Pattern.compile throw. Only the text of the first match is returned, as a
                // one-element array, and no match gives NULL. For "a1b22", "\d+" gives ["1"].
                Matcher matcher = Pattern.compile(args.size() <= 0
                        ? ""
                        : memory.resolve((ScriptValue) args.get(0)).getString()).matcher(value);
                if (matcher.find()) {
                    String match = matcher.group();
                    return new ScriptArray(Arrays.asList(new ScriptValue[]{new StringValue(match)}));
                }
                return ScriptValue.NULL;
            }
            // Replaces only the first literal occurrence, found with indexOf rather than a regex,
            // and an absent replacement defaults to UNDEFINED. When nothing matches, the break
            // returns this unchanged. For "a-b-c", replacing "-" with "+" gives "a+b-c".
            case 6: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, arguments);
                ScriptValue replacement = ScriptValue.UNDEFINED;
                ArrayList args = (ArrayList) arguments;
                String subString;
                if (!args.isEmpty()) {
                    subString = memory.resolve((ScriptValue) args.get(0)).getString();
                    if (args.size() > 1) {
                        replacement = memory.resolve((ScriptValue) args.get(1));
                    }
                } else {
                    subString = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                var search = value;
                var idx = search.indexOf(subString);
                if (idx >= 0) {
                    // A function replacement is called with the matched text, its index and this
                    // string, and its result supplies the inserted text.
                    if (replacement instanceof ScriptFunction) {
                        var f = (ScriptFunction) replacement;
                        StringValue a0 = new StringValue(subString);
                        NumberValue a1 = new NumberValue((double) idx);
                        StringValue a2 = this;
                        replacement = f.call(
                                memory,
                                Arrays.asList(new ScriptValue[]{a0, a1, a2})
                        );
                    }
                    // The text after the match starts at idx plus the length of the searched text,
                    // so exactly the matched part is dropped.
                    var str = search.substring(0, idx) +
                            replacement.getString() +
                            search.substring(subString.length() + idx);
                    return new StringValue(str);
                }
                break;
            }
            case 7: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, arguments);
                ArrayList args = (ArrayList) arguments;
                String pattern = !args.isEmpty()
                        ? memory.resolve((ScriptValue) args.get(0)).getString()
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                // The argument is a regex, and the result is the start of the first match or -1.0.
                // For "ab12", "\d" gives 2.0.
                Matcher matcher = Pattern.compile(pattern).matcher(value);
                if (matcher.find()) {
                    return new NumberValue((double) matcher.start());
                }
                return new NumberValue(-1.0);
            }
            case 8: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, arguments);
                var search = value;
                ArrayList args = (ArrayList) arguments;
                double start = ArgUtils.toInteger(!args.isEmpty()
                        ? memory.resolve((ScriptValue) args.get(0)).toNumber().doubleValue()
                        : 0.0);
                // Negative positions count back from the end and stop at 0, and larger ones are
                // capped at the length. For "hello", -3 becomes 2.
                int prevValue = (int) (start < 0.0
                        ? Math.max(search.length() + start, 0.0)
                        : Math.min(start, search.length()));
                double end = ArgUtils.toInteger(args.size() > 1
                        ? memory.resolve((ScriptValue) args.get(1)).toNumber().doubleValue()
                        : search.length());
                int newValue = (int) (end < 0.0
                        ? Math.max(search.length() + end, 0.0)
                        : Math.min(end, search.length()));
                // A reversed range gives length 0 and so an empty result. For "hello", (1, -1)
                // gives "ell", and (3, 1) gives "".
                var newLength = Math.max(0, newValue - prevValue);
                var substr = search.substring(prevValue, newLength + prevValue);
                return new StringValue(substr);
            }
            case 9: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, arguments);

                // An empty string yields a one-element array holding this, and so does a call with
                // no separator argument.
                if (value.length() == 0) {
                    return new ScriptArray(Arrays.asList(new ScriptValue[]{this}));
                }
                List store = new ArrayList();
                ArrayList args = (ArrayList) arguments;
                if (args.isEmpty()) {
                    store.add(this);
                } else {
                    var subString = memory.resolve((ScriptValue) args.get(0)).getString();

                    long bound;
                    if (args.size() > 1) {
                        bound = ArgUtils.toLong(memory.resolve((ScriptValue) args.get(1)).toNumber());
                    } else {
                        // With no limit argument the bound is Integer.MAX_VALUE, and (int) bound +
                        // 1 below wraps to Integer.MIN_VALUE, a negative limit under which split
                        // keeps every piece, trailing empty ones included.
                        bound = Integer.MAX_VALUE;
                    }

                    // Return empty array if bound is zero
                    if (bound == 0L) {
                        return new ScriptArray();
                    }

                    // Add one to bound so split() returns complete list
                    // of substrings
                    String[] substrings = value.split(Pattern.quote(subString), (int) bound + 1);
                    int length = substrings.length;
                    int startIndex;
                    int endIndex;

                    // With an empty separator, split can leave empty pieces at either end, such as
                    // a trailing "" under a negative limit. These are skipped, so "abc" gives a,
                    // b, c.
                    if (subString.isEmpty() && length > 0) {
                        startIndex = substrings[0].isEmpty() ? 1 : 0;
                        endIndex = substrings[length - 1].isEmpty()
                                ? (length - 1)
                                : length;
                    } else {
                        endIndex = length;
                        startIndex = 0;
                    }

                    // Under a limit of bound + 1, split can return one extra piece holding the
                    // unsplit rest, and dropping it keeps at most bound pieces. For "a,b,c" with
                    // "," and bound 2, split gives a, b, c and the result is a, b.
                    if (length > bound) {
                        endIndex -= 1;
                    }
                    var index = startIndex;
                    while (index < endIndex) {
                        var s = substrings[index];
                        store.add(new StringValue(s));
                        index += 1;
                    }
                }
                return new ScriptArray(store);
            }
            case 10: {
                ArgUtils.requireMax(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, arguments);
                var search = value;
                ArrayList args = (ArrayList) arguments;
                int prevValue = !args.isEmpty()
                        ? (int) ArgUtils.toInteger(memory.resolve((ScriptValue) args.get(0)).toNumber().doubleValue())
                        : 0;
                int newValue = args.size() > 1
                        ? (int) ArgUtils.toInteger(memory.resolve((ScriptValue) args.get(1)).toNumber().doubleValue())
                        : search.length();
                // Both positions are clamped to 0 to length and swapped when reversed. For
                // "hello", (4, 1) gives "ell", and (-2, 2) gives "he".
                int start = Math.min(Math.max(prevValue, 0), search.length());
                int end = Math.min(Math.max(newValue, 0), search.length());
                var substr = search.substring(Math.min(start, end), Math.max(start, end));
                return new StringValue(substr);
            }
            case 11:
                // Indexes 11 to 16 take no arguments. 11 and 12 use the default locale, while 13
                // and 15 use Locale.ENGLISH so the result does not depend on the platform locale.
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, arguments);
                return new StringValue(value.toUpperCase());
            case 12:
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, arguments);
                return new StringValue(value.toLowerCase());
            case 13:
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, arguments);
                return new StringValue(value.toLowerCase(Locale.ENGLISH));
            case 14:
                // Index 14 only checks that there are no arguments, then breaks to return this
                // unchanged.
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, arguments);
                break;
            case 15:
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, arguments);
                return new StringValue(value.toUpperCase(Locale.ENGLISH));
            case 16:
                ArgUtils.requireExact(StringDecoder.decode(new byte[]{}, new byte[]{}), 0, arguments);
                // String.trim removes leading and trailing characters up to U+0020, including
                // control characters, but not other Unicode spaces.
                return new StringValue(value.trim());
            default:
                // Reached when a name passes the first check but matches no hash case, since
                // unmatched names get -1.
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached by the append branch with no arguments, the replace branch with no match and
        // index 14.
        return this;
    }
}
