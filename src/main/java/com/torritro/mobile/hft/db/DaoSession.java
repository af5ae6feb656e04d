/*
 * Builds one DAO per entity for a single session. It clones each registered DaoConfig, gives the
 * copy its own identity scope, creates the DAO on it, and registers the DAO under its entity
 * class.
 */
package com.torritro.mobile.hft.db;

import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.data.entity.SearchKeyword;
import com.torritro.mobile.hft.data.entity.UserInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pushMessageConfig;
    private final DaoConfig searchKeywordConfig;
    private final DaoConfig userInfoConfig;

    private final PushMessageDao pushMessageDao;
    private final SearchKeywordDao searchKeywordDao;
    private final UserInfoDao userInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same master configs.
        pushMessageConfig = daoConfigMap.get(PushMessageDao.class).clone();
        pushMessageConfig.initIdentityScope(type);

        searchKeywordConfig = daoConfigMap.get(SearchKeywordDao.class).clone();
        searchKeywordConfig.initIdentityScope(type);

        userInfoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoConfig.initIdentityScope(type);

        // Built after the configs because each DAO takes its scoped config and this session.
        pushMessageDao = new PushMessageDao(pushMessageConfig, this);
        searchKeywordDao = new SearchKeywordDao(searchKeywordConfig, this);
        userInfoDao = new UserInfoDao(userInfoConfig, this);

        // Maps the entity class to its DAO, so the session's generic methods find the right DAO
        // from an entity's class.
        registerDao(PushMessage.class, pushMessageDao);
        registerDao(SearchKeyword.class, searchKeywordDao);
        registerDao(UserInfo.class, userInfoDao);
    }

    public PushMessageDao getPushMessageDao() {
        return pushMessageDao;
    }

    public SearchKeywordDao getSearchKeywordDao() {
        return searchKeywordDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
