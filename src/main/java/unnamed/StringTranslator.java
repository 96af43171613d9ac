/*
 * Performs table-driven substring replacement through TextReplacer.replaceEach, using forwardTable
 * and sourceTable as a pair. translate and translateReverse pass that pair in opposite orders to
 * convert text in either direction.
 */
package unnamed;

public final class StringTranslator
{
    public static final String[] sourceTable;
    public static final String[] targetTable;
    public static final String[] forwardTable;
    public static final String[] reverseTable;

    public static String translate(final String s) {
        return TextReplacer.replaceEach(s, StringTranslator.forwardTable, StringTranslator.sourceTable);
    }

    public static String translateReverse(final String s) {
        // The same two tables as translate, with their argument positions swapped.
        return TextReplacer.replaceEach(s, StringTranslator.sourceTable, StringTranslator.forwardTable);
    }

    static {
        // The fields are final, but the arrays are public, so their contents can still be changed.
        sourceTable = new String[0];
        targetTable = new String[0];
        forwardTable = new String[0];
        reverseTable = new String[0];
    }
}
