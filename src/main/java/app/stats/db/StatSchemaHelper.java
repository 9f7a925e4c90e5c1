/*
 * Opens the statistics database for StatManager, creating the table only when it is missing. On
 * upgrade it defers to StatMigration and then ensures the table exists.
 */
package app.stats.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvetra.mmutil.log.Log4Android;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class StatSchemaHelper extends DatabaseOpenHelper {

    public StatSchemaHelper(Context context, String name) {
        super(context, name, StatDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        Log4Android.getInstance().log("greenDAO " + "Creating tables for schema version " + StatDaoMaster.SCHEMA_VERSION);
        // Passing true lets onUpgrade and upgradeSchema rerun this on a file whose table still
        // exists.
        StatDaoMaster.createTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        StatMigration.upgradeKeepTables(db, oldVersion, newVersion);
        // After migration, onCreate recreates the table only if the migration left it missing.
        onCreate(db);
    }

    public void upgradeSchema(SQLiteDatabase db, int oldVersion, int newVersion) {
        // wrap adapts the platform database. All tables are dropped and then recreated empty, so
        // stored rows are lost.
        StatMigration.dropAllTables(wrap(db), oldVersion, newVersion);
        onCreate(db);
    }
}
