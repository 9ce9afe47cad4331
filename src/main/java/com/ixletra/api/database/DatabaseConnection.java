/*
 * Thin wrapper around one open SQLiteDatabase that forwards delete, insert, raw query and state
 * checks straight to it. DatabaseHelper builds and caches these wrappers, so many callers share
 * the same underlying database. close and onAllReferencesReleased do nothing, so the database
 * stays open between calls.
 */
package com.ixletra.api.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseConnection extends SQLiteClosable {

    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public DatabaseConnection(SQLiteDatabase database, DatabaseHelper helper) {
        this.helper = helper;
        this.database = database;
    }

	@Override
	protected void onAllReferencesReleased() {
		
	}
	
	public void close() {
		
	}

    public int delete(String table, String whereClause, String[] whereArgs) {
        // Returns the number of rows removed; a null where clause removes every row in the table.
        int ret = database.delete(table, whereClause, whereArgs);
        return ret;
    }

    public long insertRow(String table, String nullColumnHack,
            ContentValues initialValues, int conflictLogic) {
        // Returns the new row id, or -1 when the insert fails; conflictLogic takes one of the
        // SQLiteDatabase CONFLICT_* constants.
        long ret = database
                .insertWithOnConflict(table, nullColumnHack, initialValues, conflictLogic);
        return ret;
    }

    public Cursor rawQueryWithFactory(SQLiteDatabase.CursorFactory cursorfactory,
            String sql, String[] selectionArgs, String editTable) {
        Cursor cur = database.rawQueryWithFactory(cursorfactory, sql,
                selectionArgs, editTable);
        return cur;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        // A null factory and a null edit table give the default cursor, the same as
        // SQLiteDatabase.rawQuery.
        return rawQueryWithFactory(null, sql, selectionArgs, null);
    }

    public boolean isReadOnly() {
        return database.isReadOnly();
    }

    public boolean isOpen() {
        return database.isOpen();
    }
}
