/*
 * Reads the packName column of every AppLock row into a HashSet, so duplicate names collapse; a
 * null connection or any exception returns whatever was read, possibly an empty set.
 */
package com.ixletra.api.applock;

import android.database.Cursor;

import com.ixletra.api.database.DatabaseConnection;
import com.ixletra.api.database.DatabaseHelper;

import java.util.HashSet;
import java.util.Set;

public class AppLockQuery {
	public AppLockQuery() {}

	@SuppressWarnings("rawtypes")
	public static final Set loadLockedPackages() {
		Set set = new HashSet();
		DatabaseConnection con = null;
		try {
			con = DatabaseHelper.getInstance().getReadableConnection();
			if (con != null) {
				Cursor cursor = con.rawQuery("SELECT packName FROM AppLock;",
						null);
				while (cursor.moveToNext()) {
					set.add(cursor.getString(0));
				}
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Closes only a connection that was obtained and still reports itself open.
			if(con!=null && con.isOpen()){
				con.close();
			}
		}
		return set;
	}
}
