/*
 * Stand-in for the com.database SQLite wrapper's callback (not served): what the wrapper tells its
 * owner while it creates, opens and upgrades the database, and the message of a failed statement.
 */
package com.database.callback;

import android.database.sqlite.SQLiteDatabase;

import com.database.database.SqliteDatabase;

public interface DatabaseCallback {

    void onMessage(String message);

    void onCreate(SQLiteDatabase db);

    void onOpen(SqliteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
