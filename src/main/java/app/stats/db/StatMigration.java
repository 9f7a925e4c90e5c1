package app.stats.db;

import org.greenrobot.greendao.database.Database;

/**
 * 历史数据的升级方案
 *
 */
public class StatMigration {
	// 旧版本代号
	private final static int LEGACY_VERSION = 1;

	/**
	 * 当前版本号
	 */
	
	public final static int CURRENT_VERSION = LEGACY_VERSION;

	/**
	 * 升级时删除所有表
	 *
	 * @param oldVersion OLD版本
	 * @param newVersion 新版本
	 */
	public static void dropAllTables (Database database, int oldVersion, int newVersion){
		// Only drops the stat tables and ignores both version arguments. The caller must recreate
		// the tables.
		StatDaoMaster.dropTables(database, true);
	}

	/**
	 * 升级，且保留原表的数据
	 */
	public static void upgradeKeepTables (Database database, int oldVersion, int newVersion){

	}
}
