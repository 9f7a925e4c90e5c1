/*
 * Gives callers one StatRecordDao per session, built from a private copy of the master's
 * configuration.
 */
package app.stats.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class StatDaoSession extends AbstractDaoSession {

    private final DaoConfig statDaoConfig;

    private final StatRecordDao statDao;


    public StatDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope separate from those of other sessions
        // created by the same master.
        statDaoConfig = daoConfigMap.get(StatRecordDao.class).clone();
        statDaoConfig.initIdentityScope(type);
        statDao = new StatRecordDao(statDaoConfig, this);
        // Registering the DAO lets getDao(StatRecord.class) return it, which StatManager.getDao
        // depends on.
        registerDao(StatRecord.class, statDao);
    }

    public void clearIdentityScope() {
        statDaoConfig.clearIdentityScope();
    }


    public StatRecordDao getStatDao() {
        return statDao;
    }
}
