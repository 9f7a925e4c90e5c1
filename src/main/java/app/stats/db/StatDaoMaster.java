/*
 * Defines the greenDAO schema entry point for the statistics database, whose single table is
 * managed by StatRecordDao. The static createTables and dropTables delegate to that DAO. The
 * constructors register the DAO class so that each session can derive its configuration from the
 * shared daoConfigMap. The nested helpers open the SQLite file at SCHEMA_VERSION: StatCreateHelper
 * builds the table when the file is new, and StatDevHelper also discards and rebuilds it whenever
 * the stored version differs.
 */
package app.stats.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 统计表master
 */
public class StatDaoMaster extends AbstractDaoMaster {
    /**
     * The schema version used by greenDAO.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createTables(Database db, boolean ifNotExists) {
        StatRecordDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropTables(Database db, boolean ifExists) {
        StatRecordDao.dropTable(db, ifExists);
    }

    /**
     * Convenience method using a {@link StatDevHelper}, which drops all tables on upgrade.
     */
    public static StatDaoSession openSession(Context context, String name) {
        // getWritableDb opens or creates the file, which runs onCreate or onUpgrade before the
        // session is built.
        Database db = new StatDevHelper(context, name).getWritableDb();
        return new StatDaoMaster(db).newSession();
    }

    public StatDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so that both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public StatDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts this DAO's config into daoConfigMap. StatDaoSession looks that entry
        // up by class when it is constructed.
        registerDaoClass(StatRecordDao.class);
    }

    @Override
    public StatDaoSession newSession() {
        // A session-scoped identity scope caches loaded entities by key for as long as this
        // session lives.
        return new StatDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public StatDaoSession newSession(IdentityScopeType type) {
        return new StatDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link StatDaoMaster#createTables} if no known database exists.
     */
    public static abstract class StatCreateHelper extends DatabaseOpenHelper {
        public StatCreateHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public StatCreateHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only when the database file has just been created, so no table can
            // exist yet and the existence guard is turned off.
            createTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade.
     */
    public static class StatDevHelper extends StatCreateHelper {
        public StatDevHelper(Context context, String name) {
            super(context, name);
        }

        public StatDevHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping before recreating means every version change, for example from 1 to 2,
            // loses all stored records. Passing true tolerates a table that is already absent.
            dropTables(db, true);
            onCreate(db);
        }
    }

}
