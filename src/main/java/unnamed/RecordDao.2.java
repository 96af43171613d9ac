package unnamed;

public final class RecordDao extends BaseDao {

    public static final String[] emptyStringsA = {};
    public static final String[] emptyStringsB = {};
    public static final String[] emptyStringsC = {};
    public static final String[] emptyStringsD = {};
    public static final String[] emptyStringsE = {};

}
