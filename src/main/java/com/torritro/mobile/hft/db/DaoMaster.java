/*
 * Builds the greenDAO schema for three tables: PushMessage, SearchKeyword and UserInfo. It creates
 * or drops all three together, registers their DAO classes on construction, and hands out
 * DaoSession objects built from those registrations.
 */
package com.torritro.mobile.hft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelperBase passes this to the database helper; raising it makes an existing database run
     * onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Called by OpenHelperBase.onCreate with ifNotExists false, so each CREATE TABLE fails if
        // the table is already there.
        PushMessageDao.createTable(db, ifNotExists);
        SearchKeywordDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as the upgrade helper uses it, missing tables are skipped instead of
        // causing an error.
        PushMessageDao.dropTable(db, ifExists);
        SearchKeywordDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before the
        // DaoMaster is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database so the Database-based constructor can use it.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap; DaoSession reads all three entries,
        // so a DAO missing here makes its lookup return null and the session constructor fail.
        registerDaoClass(PushMessageDao.class);
        registerDaoClass(SearchKeywordDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within one session, so loading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
