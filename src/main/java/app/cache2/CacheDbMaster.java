/*
 * Sets up the cache's SQLite schema through greenDAO and hands out sessions over it. On first
 * open, the helper creates the CacheEntry table. When the stored version differs from
 * SCHEMA_VERSION, the helper drops and recreates the table, so all cached rows are lost.
 * createSession opens a writable database through UpgradeHelper and wraps it in a master that
 * registers CacheEntryDao. It then returns a session whose identity scope is per session.
 */
package app.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class CacheDbMaster extends AbstractDaoMaster {
    /**
     * Raising this value sends every existing database through UpgradeHelper.onUpgrade, which
     * wipes the cache table instead of migrating it.
     */
    public static final int SCHEMA_VERSION = 1;

    public CacheDbMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CacheEntryDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database tables using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CacheEntryDao.dropTable(db, ifExists);
    }
    
    public static CacheSession createSession(Context context, String dbName) {
		// Each call builds a new helper, database handle and master, so callers who want one
		// shared session must keep the returned one.
		UpgradeHelper helper = new UpgradeHelper(context, dbName);
        DatabaseOpenHelper db = helper;
		// getWritableDb opens or creates the file, and onCreate or onUpgrade runs here, before the
		// session exists.
		return new CacheDbMaster(db.getWritableDb()).newSession();
	}
    
    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class UpgradeHelper extends CreateHelper {
        public UpgradeHelper(Context context, String name) {
            super(context, name);
        }
        
        public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true keeps the drop from failing when the table is absent. onCreate can then
            // create it again without the if-not-exists guard, because it was just removed.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Calls {@link CacheDbMaster#createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class CreateHelper extends DatabaseOpenHelper {
        public CreateHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public CreateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is fine because onCreate runs only for a newly created database, where
            // the table cannot exist yet.
            createAllTables(db, false);
        }
    }

    public CacheDbMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which both newSession overloads pass to CacheSession. A
        // DAO that is not registered here would have no config for the session to look up.
        registerDaoClass(CacheEntryDao.class);
    }
    
    @Override
    public CacheSession newSession() {
        return new CacheSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public CacheSession newSession(IdentityScopeType type) {
        return new CacheSession(db, type, daoConfigMap);
    }
    
}
