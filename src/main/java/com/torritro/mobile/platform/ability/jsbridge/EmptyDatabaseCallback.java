/*
 * Implements every DatabaseCallback hook as an empty body, for callers that must pass a callback
 * but need no reaction to messages, creation, opening or upgrades. The adapter reference is kept
 * but never used.
 */
package com.torritro.mobile.platform.ability.jsbridge;

import android.database.sqlite.SQLiteDatabase;

import com.database.database.SqliteDatabase;

/**
 * 空的数据库回调
 */
class EmptyDatabaseCallback implements com.database.callback.DatabaseCallback {

    final JsMethodAdapter adapter;

    EmptyDatabaseCallback(JsMethodAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onOpen(SqliteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
