/*
 * Holds one CacheEntryDao per session, built from the session's own copy of the master's config,
 * so the identity-scope caching chosen by the master stays local to this session.
 */
package app.cache2;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class CacheSession extends AbstractDaoSession {

    private final DaoConfig cacheEntryDaoConfig;

    private final CacheEntryDao cacheEntryDao;

    public CacheSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map.
        cacheEntryDaoConfig = daoConfigMap.get(CacheEntryDao.class).clone();
        cacheEntryDaoConfig.initIdentityScope(type);

        cacheEntryDao = new CacheEntryDao(cacheEntryDaoConfig, this);

        registerDao(CacheEntry.class, cacheEntryDao);
    }
    
    public void clear() {
        // Only drops entity instances cached in the identity scope; database rows stay as they
        // are.
        cacheEntryDaoConfig.clearIdentityScope();
    }

    public CacheEntryDao getCacheEntryDao() {
        return cacheEntryDao;
    }

}
