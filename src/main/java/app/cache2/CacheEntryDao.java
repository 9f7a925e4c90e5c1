/*
 * Maps CacheEntry objects to rows of a two-column SQLite table through greenDAO, with the key
 * string as primary key and the segment array stored as text made by SegmentListConverter.
 * greenDAO calls bindValues when it writes and readKey and readEntity when it reads, and both
 * sides use the same column order: key at the offset, segments right after it. createTable and
 * dropTable are static and work on a Database directly, outside any DAO instance.
 */
package app.cache2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO of the "CACHE_ENTRY" table: key (primary key) and the segment list as JSON text.
 */
public class CacheEntryDao extends AbstractDao<CacheEntry, String> {
    public static final String TABLENAME = "CACHE_ENTRY";

    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the column order in createTable and the offsets read in
         * readEntity, so changing one means changing all three.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Segments = new Property(1, String.class, "segments", false, "SEGMENTS");
    }

    /**
     * The same converter writes segments in bindValues and reads them in readEntity, so stored
     * text always round-trips through one format.
     */
    private final SegmentListConverter segmentsConverter = new SegmentListConverter();

    public CacheEntryDao(DaoConfig config, CacheSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," +
                "\"SEGMENTS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheEntry entity) {
        // The binds below are skipped for null values, so without clearing first, a statement used
        // before would keep the previous entity's value at that index; cleared parameters bind as
        // NULL.
        stmt.clearBindings();
        if (entity.key != null) {
            stmt.bindString(1, entity.key);
        }
        // The converter's result decides the column: a null result leaves SEGMENTS NULL.
        String segments = segmentsConverter.convertToDatabaseValue(entity.segments);
        if (segments != null) {
            stmt.bindString(2, segments);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheEntry entity) {
        // Wraps the raw SQLiteStatement so both statement kinds share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public CacheEntry readEntity(Cursor cursor, int offset) {
        CacheEntry entity = new CacheEntry();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheEntry entity, int offset) {
        entity.key = readKey(cursor, offset);
        // A NULL column gives null segments without calling the converter, so the converter only
        // ever parses stored text.
        entity.segments = cursor.isNull(offset + 1) ? null : segmentsConverter.convertToEntityProperty(cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(CacheEntry entity, long rowId) {
        // The key is a string chosen by the caller, so the SQLite row id is ignored and the entity
        // keeps its own key.
        return entity.key;
    }

    @Override
    public String getKey(CacheEntry entity) {
        return entity != null ? entity.key : null;
    }

    @Override
    public boolean hasKey(CacheEntry entity) {
        // Unlike getKey, a null entity here throws instead of giving false.
        return entity.key != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
