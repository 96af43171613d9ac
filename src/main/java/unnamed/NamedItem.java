package unnamed;

// Names of the script functions whose arguments are checked by name
public enum NamedItem {
    AND,
    NOT,
    OR
}
