package unnamed;

public final class RecordDao extends BaseDao {

    public static final String[] emptyNames = {};

    public static final String[] emptyValues = {};

}
