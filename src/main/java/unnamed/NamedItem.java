package unnamed;

// Names of the script engine's commands. The command functions switch on ordinal(), so each
// constant keeps its place; the places no caller names are held by OP_<ordinal>.
public enum NamedItem {
    OP_0, AND, OP_2, ASSIGN, OP_4, OP_5,
    OP_6, OP_7, OP_8, OP_9, OP_10, OP_11,
    OP_12, OP_13, CONST, OP_15, OP_16, CREATE_ARRAY,
    CREATE_OBJECT, OP_19, OP_20, OP_21, OP_22, EQUALS,
    EXPRESSION_LIST, OP_25, FOR_IN, FOR_IN_CONST, FOR_IN_LET, FOR_LET,
    FOR_OF, FOR_OF_CONST, FOR_OF_LET, GET, OP_34, GET_INDEX,
    GET_PROPERTY, GREATER_THAN, GREATER_THAN_EQUALS, IDENTITY_EQUALS, IDENTITY_NOT_EQUALS, OP_41,
    LESS_THAN, LESS_THAN_EQUALS, OP_44, OP_45, OP_46, NOT,
    NOT_EQUALS, NULL, OR, OP_51, OP_52, OP_53,
    OP_54, OP_55, OP_56, OP_57, SET_PROPERTY, OP_59,
    OP_60, OP_61, TYPEOF, UNDEFINED, VAR, WHILE
}
