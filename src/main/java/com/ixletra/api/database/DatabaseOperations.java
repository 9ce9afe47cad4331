/*
 * Static helpers that delete or insert rows through DatabaseHelper's shared writable connection.
 * Each call gets the connection, runs the statement, prints any exception the statement raises
 * instead of throwing it, and then calls close, which leaves the shared database open. Failure
 * shows only in the return value. An exception from getting the connection is outside the try and
 * reaches the caller.
 */
package com.ixletra.api.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作工具类
 */
public class DatabaseOperations {
    public static int delete(String table, String whereClause, String[] whereArgs) {
        DatabaseConnection dbConnection = DatabaseHelper.getInstance().getWritableConnection();
        // Stays 0 when the connection is null or the delete throws, so the result matches a delete
        // that found no rows.
        int ret = 0;
        try {
            if (dbConnection != null)
                ret = dbConnection.delete(table, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != dbConnection && dbConnection.isOpen()) {
                dbConnection.close();
            }
        }
        return ret;
    }

    public static long insert(String table, String nullColumnHack,
                              ContentValues initialValues) {
        // With CONFLICT_NONE a constraint violation throws inside insertRow; the catch below
        // leaves the result at -1.
        return insert(table, nullColumnHack, initialValues,
                SQLiteDatabase.CONFLICT_NONE);
    }

    public static long insert(String table, String nullColumnHack,
                              ContentValues initialValues, int conflictLogic) {
        // -1 is the SQLite failure value; it is kept when the connection is null or the insert
        // throws.
        long ret = -1;
        DatabaseConnection dbConnection = DatabaseHelper.getInstance().getWritableConnection();
        try {
            if (dbConnection != null)
                ret = dbConnection.insertRow(table, nullColumnHack,
                        initialValues, conflictLogic);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != dbConnection && dbConnection.isOpen()) {
                dbConnection.close();
            }
        }
        return ret;
    }

}
