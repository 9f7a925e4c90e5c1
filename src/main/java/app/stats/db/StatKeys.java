package app.stats.db;

/**
 * String constants for the usage table, its id column and stat type values.
 */
public class StatKeys {
	// usage table
	public final static String USAGE_TABLE = "mk_usage";

	// id column
	public static final String ID_COLUMN = "_id";

	//visit类型
	public static final String VISIT_TYPE = "visit";
	//check update 类型
	public static final String CHECK_UPDATE_TYPE = "checkupdate";

    //非对称加密类型
    public static final String ASYM_ENCRYPT_TYPE = "asymEncrypt";
}
