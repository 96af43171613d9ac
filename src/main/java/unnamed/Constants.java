package unnamed;

/**
 * Constants to share with the project.
 */
public final class Constants {

    public static final String[] emptyValues = {};
    public static final String[] emptyKeys = {};
    public static final String[] emptyNames = {};
    public static final String[] emptyTags = {};
}
