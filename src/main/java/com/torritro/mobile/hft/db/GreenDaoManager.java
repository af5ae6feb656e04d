/*
 * Keeps the app's local greenDAO database hft.db behind one shared manager. It stores push
 * messages paged newest first, a search history where a repeated keyword moves to the front, and
 * the signed-in user's record, of which only one row is kept. Every method goes straight through
 * the single DaoSession opened when the manager is built, so all callers share one session.
 */
package com.torritro.mobile.hft.db;

import android.content.Context;

import com.torritro.mobile.hft.data.entity.PushMessage;
import com.torritro.mobile.hft.data.entity.SearchKeyword;
import com.torritro.mobile.hft.data.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class GreenDaoManager {

    public static final String DB_NAME = "hft.db";

    /**
     * Shared by every caller, and replaced only when getInstance is given a different application
     * context.
     */
    private static GreenDaoManager instance;

    private final Context context;
    private final DaoSession daoSession;

    private GreenDaoManager(Context context) {
        this.context = context;
        daoSession = DaoMaster.newDevSession(context, DB_NAME);
    }

    /** One manager per application; a new application opens its own database. */
    public static synchronized GreenDaoManager getInstance(Context context) {
        // The caller's context is reduced to its application context before comparing, so an
        // Activity is never held and each application gets one manager.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GreenDaoManager(app);
        }
        return instance;
    }

    /**
     * insertOrReplace overwrites a row with the same key instead of failing on it.
     */
    public void insertMessage(PushMessage message) {
        daoSession.getPushMessageDao().insertOrReplace(message);
    }

    /**
     * pageIndex counts from 0. For example, pageSize 20 and pageIndex 2 give offset 40, which is
     * rows 41 to 60 of the date-descending order.
     */
    public List<PushMessage> queryMessageList(int pageSize, int pageIndex) {
        return daoSession.getPushMessageDao().queryBuilder()
                .orderDesc(PushMessageDao.Properties.Date)
                .offset(pageIndex * pageSize).limit(pageSize).list();
    }

    public void deleteMessage(PushMessage message) {
        daoSession.getPushMessageDao().delete(message);
    }

    public void deleteAllMessage() {
        daoSession.getPushMessageDao().deleteAll();
    }

    /** Saves the keyword as the newest one, dropping an earlier copy. */
    public void insertKeyWord(String keyword) {
        SearchKeywordDao dao = daoSession.getSearchKeywordDao();
        // Deleting first and then inserting with a null id lets the database assign a new, highest
        // id, which queryKeyWordList sorts first. With "a" at id 1 and "b" at id 2, saving "a"
        // again gives it id 3, so the list reads a, b.
        dao.queryBuilder().where(SearchKeywordDao.Properties.Keyword.eq(keyword))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insert(new SearchKeyword(null, keyword));
    }

    public List<String> queryKeyWordList(int max) {
        List<String> keywords = new ArrayList<>();
        // Newest first by id, with at most max entries; the result is empty when no keywords are
        // stored.
        for (SearchKeyword keyword : daoSession.getSearchKeywordDao().queryBuilder()
                .orderDesc(SearchKeywordDao.Properties.Id).limit(max).list()) {
            keywords.add(keyword.getKeyword());
        }
        return keywords;
    }

    public void deleteAllKeyWords() {
        daoSession.getSearchKeywordDao().deleteAll();
    }

    public void saveUserInfo(UserInfo userInfo) {
        // Clearing before inserting leaves at most one user row, which queryUserInfo's limit of 1
        // matches.
        daoSession.getUserInfoDao().deleteAll();
        daoSession.getUserInfoDao().insert(userInfo);
    }

    public UserInfo queryUserInfo() {
        // Returns null when no user row is stored.
        return daoSession.getUserInfoDao().queryBuilder().limit(1).unique();
    }

    public void deleteUserInfo() {
        daoSession.getUserInfoDao().deleteAll();
    }

    public void modifyIconUrl(String userId, String iconUrl) {
        // Every row with this userId is updated; when no row matches, nothing changes.
        for (UserInfo userInfo : daoSession.getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.UserId.eq(userId)).list()) {
            userInfo.setIconUrl(iconUrl);
            daoSession.getUserInfoDao().update(userInfo);
        }
    }

    public void modifyUserPrefer(String acId, String usePrefer) {
        // Rows are matched on acId here and in modifyLoginName, not on userId as in modifyIconUrl.
        for (UserInfo userInfo : daoSession.getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.AcId.eq(acId)).list()) {
            userInfo.setUsePrefer(usePrefer);
            daoSession.getUserInfoDao().update(userInfo);
        }
    }

    public void modifyLoginName(String acId, String loginName) {
        for (UserInfo userInfo : daoSession.getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.AcId.eq(acId)).list()) {
            userInfo.setLoginName(loginName);
            daoSession.getUserInfoDao().update(userInfo);
        }
    }
}
