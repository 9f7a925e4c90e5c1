/*
 * Maps StatRecord entities to rows of the greenDAO table named by StatKeys.USAGE_TABLE.
 * createTable and dropTable manage the schema, bindValues copies an entity's fields into a
 * statement's parameters, readEntity fills an entity from a cursor row, and the key methods give
 * greenDAO the entity's text key. The column order in Properties, createTable, bindValues (1-based
 * parameters) and readEntity (offset plus ordinal) must stay the same, or values land in the wrong
 * columns.
 */
package app.stats.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the "mk_usage" table: one StatRecord per key (the primary key). Every column
 * but COUNT is text.
 */
public class StatRecordDao extends AbstractDao<StatRecord, String> {

    public static final String TABLENAME = StatKeys.USAGE_TABLE;

    public static class Properties {
        /**
         * The first argument is the column ordinal; true marks KEY as the primary key.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property Category = new Property(2, String.class, "category", false, "CATEGORY");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        /**
         * A primitive int, matching the NOT NULL COUNT column, so a count is never null.
         */
        public final static Property Count = new Property(4, int.class, "count", false, "COUNT");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
        public final static Property Tag = new Property(6, String.class, "tag", false, "TAG");
        public final static Property Timestamp = new Property(7, String.class, "timestamp", false, "TIMESTAMP");
    }

    public StatRecordDao(DaoConfig config, StatDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on an existing table does nothing instead of failing with
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SOURCE\" TEXT," +
                "\"CATEGORY\" TEXT," +
                "\"VALUE\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"EXTRA\" TEXT," +
                "\"TAG\" TEXT," +
                "\"TIMESTAMP\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StatRecord entity) {
        // The statement is reused between entities, so old bindings are cleared first; null fields
        // are then left unbound and go in as NULL.
        stmt.clearBindings();
        String[] texts = {entity.key, entity.source, entity.category, entity.value};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // Parameters are 1-based: array indexes 0 to 3 fill KEY, SOURCE, CATEGORY and
                // VALUE at positions 1 to 4.
                stmt.bindString(i + 1, texts[i]);
            }
        }
        // COUNT at position 5 is always bound, because an int field cannot be null.
        stmt.bindLong(5, entity.count);
        String[] rest = {entity.extra, entity.tag, entity.timestamp};
        for (int i = 0; i < rest.length; i++) {
            if (rest[i] != null) {
                // Indexes 0 to 2 plus 6 fill EXTRA, TAG and TIMESTAMP at positions 6 to 8.
                stmt.bindString(i + 6, rest[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StatRecord entity) {
        // Wraps the raw SQLite statement so both overloads share one binding routine.
        bindValues(new org.greenrobot.greendao.database.StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's slice of the row; a NULL there
        // gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public StatRecord readEntity(Cursor cursor, int offset) {
        StatRecord entity = new StatRecord();
        // offset is where this entity's columns start in the row: with offset 3, KEY is read at 3
        // and TIMESTAMP at 10.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StatRecord entity, int offset) {
        entity.setKey(text(cursor, offset));
        entity.setSource(text(cursor, offset + 1));
        entity.setCategory(text(cursor, offset + 2));
        entity.setValue(text(cursor, offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setExtra(text(cursor, offset + 5));
        entity.setTag(text(cursor, offset + 6));
        entity.setTimestamp(text(cursor, offset + 7));
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final String updateKeyAfterInsert(StatRecord entity, long rowId) {
        // The primary key is the entity's own text key, not the SQLite row id, so rowId is not
        // used.
        return entity.getKey();
    }

    @Override
    public String getKey(StatRecord entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getKey() : null;
    }

    @Override
    public boolean hasKey(StatRecord entity) {
        // An entity whose key is null counts as having no key.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place, matched by their key.
        return true;
    }
}
