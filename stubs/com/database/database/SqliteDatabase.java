/*
 * Stand-in for the com.database SQLite wrapper (not served): one database file opened through
 * android.database.sqlite, statements run as given, query rows returned as column -> value maps.
 * A failed statement throws android.database.SQLException after its message goes to the callback.
 */
package com.database.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.database.callback.DatabaseCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqliteDatabase {

    private final SQLiteOpenHelper helper;
    private final DatabaseCallback callback;

    public SqliteDatabase(Context context, String name, int version, final DatabaseCallback callback) {
        this.callback = callback;
        this.helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(SqliteDatabase.this);
            }
        };
    }

    public void execSQL(String sql) throws SQLException {
        execSQL(sql, new Object[0]);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        try {
            helper.getWritableDatabase().execSQL(sql, bindArgs);
        } catch (SQLException e) {
            callback.onMessage(e.getMessage());
            throw e;
        }
    }

    public List<Map<String, Object>> find(String sql) throws SQLException {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Cursor cursor = helper.getWritableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(cursor.getColumnName(i), cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(cursor.getColumnName(i), cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            row.put(cursor.getColumnName(i), cursor.getBlob(i));
                            break;
                        default:
                            row.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            callback.onMessage(e.getMessage());
            throw e;
        }
        return rows;
    }
}
