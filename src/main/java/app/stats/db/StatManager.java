/*
 * Keeps one process-wide statistics session, lazily opening the "mk_bridge_stat" file through
 * StatSchemaHelper. Each data method first calls ensureInitialized, so the database opens on first
 * use and reopens after close() has cleared the session.
 */
package app.stats.db;

import app.device5.context.AppContext;
import androidx.annotation.Nullable;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class StatManager {

	private Database database;
	private StatDaoSession session;

	public static StatManager getInstance(){
		return StatManagerHolder.getInstance();
	}
	private boolean ensureInitialized() {

		// A null session is the only signal to reopen, and close() resets it to null.
		if (this.session == null) {
			DatabaseOpenHelper openHelper = new StatSchemaHelper(AppContext.getContext(), "mk_bridge_stat");
			this.database = openHelper.getWritableDb();
			StatDaoSession session = new StatDaoMaster(this.database).newSession();
			initSession(session);

		}
		return true;
	}

	private void initSession(StatDaoSession session) {
		// SQL text and bound values are logged only when AppContext.debug is set.
		QueryBuilder.LOG_SQL = AppContext.debug;
		QueryBuilder.LOG_VALUES = AppContext.debug;
		this.session = session;
	}

	public void close() {
		if (database != null) {

			database.beginTransaction();

			// The cached entities are discarded and the session is dropped before the database
			// closes, so the next call builds a fresh session.
			if (this.session != null) {
				this.session.clearIdentityScope();
				this.session = null;
			}

			database.endTransaction();
			database.close();
			database = null;

		}
	}

	@Nullable
	public AbstractDao<?, ?> getDao(Class<?> cls) {
		if (!ensureInitialized()) {
			return null;
		}
		return session.getDao(cls);
	}

	public List<StatRecord> loadRecords() {

		ensureInitialized();

        if(database != null) {

            StatRecordDao statDao = session.getStatDao();

            // Returns only records whose timestamp column equals the string "0".
            return statDao.queryBuilder().where(StatRecordDao.Properties.Timestamp.eq("0")).list();
        }
		return null;
	}

    /**
     * 插入新数据
     */
    public void insertNew(List<StatRecord> records) {

        if (records == null || records.size() <= 0) {
			return;
		}
        ensureInitialized();
        if(database != null) {
        StatRecordDao statDao = session.getStatDao();

            for (StatRecord record : records) {
                // Runs one count query per record. Rows whose primary key already holds record.key
                // are skipped and left unchanged, unlike in saveAll.
                boolean isExist = statDao.queryBuilder().where(statDao.getPkProperty().eq(record.key)).count()>0;
                if(!isExist)
                statDao.insert(record);
            }

        }

    }

	public void saveAll(List<StatRecord> records) {
		if (records == null || records.size() <= 0) {
            return;
        }
        ensureInitialized();
        // Writes the whole list in one transaction, replacing any existing row with the same key.
        session.getStatDao().insertOrReplaceInTx(records);
	}

    private StatManager(){};

    public static class StatManagerHolder{
        /**
         * The instance is created when the holder class is first initialized, that is, on the
         * first getInstance call.
         */
        private static StatManager instance = new StatManager();

        private StatManagerHolder(){}

        public static StatManager getInstance(){
            return  instance;
        }
    }
}
