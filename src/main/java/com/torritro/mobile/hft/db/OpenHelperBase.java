/*
 * Opens the database at DaoMaster.SCHEMA_VERSION and, on first creation, builds all tables through
 * DaoMaster; handling a version change is left to subclasses.
 */
package com.torritro.mobile.hft.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class OpenHelperBase extends DatabaseOpenHelper {
    public OpenHelperBase(Context context, String name) {
        super(context, name, DaoMaster.SCHEMA_VERSION);
    }

    public OpenHelperBase(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // onCreate runs only on a new database file, so there are no existing tables for the plain
        // CREATE TABLE statements to collide with.
        DaoMaster.createAllTables(db, false);
    }
}
