/*
 * Opens and caches the single SQLite database file kept in a hidden directory on external storage,
 * and defines the other paths under that directory. One instance, built in the static block,
 * serves getWritableConnection and getReadableConnection. Both are synchronized and return the
 * cached connection while it is open. A missing file is created at version 5 with the FileEncrypt
 * and AppLock tables, and an older file is raised to version 5 by running the stored ALTER
 * statements. A corrupt file is deleted and rebuilt empty; any other open failure is rethrown as
 * SQLiteException.
 */
package com.ixletra.api.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import com.ixletra.api.common.file.FileUtils;
import com.ixletra.api.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库连接管理器
 */
public class DatabaseHelper {
    /**
     * Root of every stored path; it is computed once at class load, so the external storage
     * location must be resolvable by then.
     */
    public static final String privateSpaceDir = Environment.getExternalStorageDirectory() + "/.acmesoftware_privatespace/";
    public static final String appLockPath = privateSpaceDir + "applock";
    public static final String securityQaPath = privateSpaceDir + "secqaa";
    public static final String securityKeyPath = privateSpaceDir + "seckey";
    public static final String securityOssKeyPath = privateSpaceDir + "secosskey";

    private final static String databasePath = privateSpaceDir + "pri.db";
    public final static String encryptedDirPath = privateSpaceDir + "e/";
    public final static String tempDirPath = privateSpaceDir + "temp/";//临时文件保存的路径
    public final static String thumbDirPath = privateSpaceDir + "thumb/";//缩略图文件保存的路径


    /**
     * Column additions that bring a FileEncrypt table below version 5 up to the current schema;
     * they run in list order.
     */
    private static final List upgradeStatements = new ArrayList();
    private static DatabaseHelper instance;
    private DatabaseConnection connection = null;


	/**
	 * Set while an open is in progress so that a re-entrant call on the same thread, for example
	 * from onDatabaseOpen, throws instead of recursing; other threads wait on the monitor instead.
	 */
	private boolean isConnecting = false;
    static {
        upgradeStatements.clear();
        upgradeStatements
                .add("alter table FileEncrypt add column encrypFileName text;");
        upgradeStatements
                .add("alter table FileEncrypt add column lastModified integer;");
        upgradeStatements
                .add("alter table FileEncrypt add column encryptTime integer;");
        // Created here, after the statement list is filled, so getInstance never returns null.
        instance = new DatabaseHelper();
    }
    public static DatabaseHelper getInstance() {
        return instance;
    }
    /**
     * Builds the full version 5 schema, including the columns that upgradeTables would add, so a
     * new file never needs the upgrade statements.
     */
    private synchronized void createTables(SQLiteDatabase writeableDb) {
        if (null != writeableDb) {
            writeableDb.execSQL("create table FileEncrypt(" +
                    "id integer primary key autoincrement," +
                    "fileName text," +
                    "encrypFileName text," +
                    "type integer default '0'," +
                    "originalFileSize text," +
                    "encryptFileSize text," +
                    "originalPath text," +
                    "encryptPath text," +
                    "thumb text," +
                    "date text," +
                    "lastModified integer," +
                    "encryptTime integer);");
            writeableDb.execSQL("create table AppLock(" +
                    "id integer primary key autoincrement," +
                    "packName text);");
        }
    }


    private synchronized void upgradeTables(SQLiteDatabase writeableDb) {
        if (null != writeableDb) {
            Iterator it = upgradeStatements.iterator();
            while (it.hasNext()) {
                try {
                    // Each ALTER runs on its own and a failure is only printed, so a column that
                    // already exists does not stop the remaining statements.
                    writeableDb.execSQL((String) it.next());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


	/**
	 * 打开数据库(可写)
	 * 
	 * @return 数据库连接对象
	 */
    private synchronized DatabaseConnection openWritableDatabase() {
        SQLiteDatabase db = null;
		DatabaseConnection connection = null;
		// The cached connection is reused only while it is still open and writable; a read-only
		// one is replaced.
		if (this.connection != null && this.connection.isOpen() && !this.connection.isReadOnly()) {
			return this.connection;
		} else if (isConnecting) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		try {
			isConnecting = true;
            // A missing file means first use: create the directory and the database, stamp version
            // 5, then build the tables.
            if (!new File(databasePath).exists()) {
                FileUtils.mkdirs(privateSpaceDir);//创建目录
                db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
                db.setVersion(5);//升级版本
                createTables(db);//创建表
            } else {
                db = SQLiteDatabase.openDatabase(databasePath, null,
                        SQLiteDatabase.OPEN_READWRITE);
                // Every file below version 5 gets all three ALTER statements, whatever its exact
                // version.
                if (db.getVersion() < 5) {//升级版本
                    db.setVersion(5);
                    upgradeTables(db);//升级表
                }
            }
            // When the opened database is read-only, nothing is cached and the still-null local
            // connection is returned.
            if(db.isReadOnly())
                return connection;

			onDatabaseOpen(db);
			connection = new DatabaseConnection(db, this);
			this.connection = connection;
		}catch(Exception e){
            Logger.error("DBConnectPool",e.getMessage());
            // Only corruption is recovered here; every other failure becomes a SQLiteException,
            // which openReadableDatabase catches for its retry.
            if (!(e instanceof SQLiteDatabaseCorruptException))
                throw new SQLiteException(e.getMessage());
            // Deleting the corrupt file discards all its rows; the database is then rebuilt empty
            // at version 5.
            new File(databasePath).delete();
            db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            db.setVersion(5);//升级版本
            createTables(db);//创建表

            if(db.isReadOnly())
                return connection;
            onDatabaseOpen(db);
            connection = new DatabaseConnection(db, this);
            this.connection = connection;
        } finally {
			// Cleared on every exit, including thrown exceptions, so a failed open does not block
			// later attempts.
			isConnecting = false;
		}
		return connection;
    }

    /**
     * 先尝试以可写方式打开，失败时再次尝试打开数据库
     *
     * @return 数据库连接对象
     */
    private synchronized DatabaseConnection openReadableDatabase() {
        SQLiteDatabase db = null;
		DatabaseConnection connection = null;
		// Unlike the writable path, any open cached connection is returned, writable or not.
		if (this.connection != null && this.connection.isOpen()) {
			return this.connection;
		} else if (isConnecting) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}

		try {
			// The writable path is tried first; only a SQLiteException from it leads to the second
			// attempt below.
			connection = openWritableDatabase();
		} catch (SQLiteException e) {
			if (databasePath == null) {
				throw e;
			}

			Logger.warn("DBConnectPool", "Couldn't open " + databasePath
					+ " for writing (will try read-only):", e);
			try {
				isConnecting = true;
                if (!new File(databasePath).exists()) {
                    FileUtils.mkdirs(privateSpaceDir);//创建目录
                    db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
                    db.setVersion(5);//升级版本
                    createTables(db);//创建表
                } else {
                    // The retry repeats the same create-or-upgrade steps and still opens the file
                    // with OPEN_READWRITE.
                    db = SQLiteDatabase.openDatabase(databasePath, null,
                            SQLiteDatabase.OPEN_READWRITE);
                    if (db.getVersion() < 5) {//升级版本
                        db.setVersion(5);
                        upgradeTables(db);//升级表
                    }
                }

                if(db.isReadOnly())
                    return connection;

				onDatabaseOpen(db);
				Logger.debug("DBConnectPool", "Opened " + databasePath
						+ " in read-only mode");
				connection = new DatabaseConnection(db, this);
				this.connection = connection;
			} catch(Exception ee){
                Logger.error("DBConnectPool",ee.getMessage());
                if (!(ee instanceof SQLiteDatabaseCorruptException))
                    throw new SQLiteException(ee.getMessage());
                new File(databasePath).delete();
                db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
                db.setVersion(5);//升级版本
                createTables(db);//创建表

                if(db.isReadOnly())
                    return connection;
                onDatabaseOpen(db);
                this.connection = new DatabaseConnection(db, this);
            }finally {

				isConnecting = false;
			}
		}
		return connection;
    }

	/**
	 * 数据库打开时的回调，默认不做处理
	 */
	public void onDatabaseOpen(SQLiteDatabase db) {
		
	}

    public synchronized DatabaseConnection getWritableConnection() {
		// Both getters delegate to the single static instance, so every caller shares one cached
		// connection.
		return instance.openWritableDatabase();
	}

	public synchronized DatabaseConnection getReadableConnection() {
        return instance.openReadableDatabase();
	}
}
