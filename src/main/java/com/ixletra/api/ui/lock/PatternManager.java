/*
 * Stores the lock pattern encrypted in two places: preferences and a fixed-length record file
 * under the private-space directory. Preferences are read first and are authoritative. When they
 * are present and differ from the file, the file is rewritten from them. When they are missing,
 * the file is read and used to restore them. The record is a single-digit type, "#", and the
 * encrypted password padded to 64 characters, 66 bytes in all.
 */
package com.ixletra.api.ui.lock;

import android.util.Xml;

import com.ixletra.api.database.DatabaseHelper;
import com.ixletra.api.platform.io.FileUtils;
import com.ixletra.api.privatesapce.util.DesCipher;
import com.ixletra.api.utils.Logger;
import com.ixletra.api.utils.prefs.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * 手势密码存储
 *
 */
public class PatternManager{

	public static void savePassword(int type, String rawPass) {
		
		PatternInfo info = new PatternInfo();
		info.type =2;
		info.password = rawPass;
		// The same key encrypts here and decrypts in both readers, so changing it makes existing
		// records unreadable.
		info.encryptedPassword = DesCipher.encrypt("YOUR_LOCK_KEY_16", info.password);
		savePasswordToPrefs(info);
		savePasswordToFile(info);
	}
	
	private static void savePasswordToPrefs(PatternInfo info) {
		if (info != null) {
			Logger.info("soso","密码存储到xml");
			PreferenceUtils.putInt2("current_pwd_type", info.type);
			PreferenceUtils.putString2("current_pwd", info.encryptedPassword);
		}
	}
	
	private static void savePasswordToFile(PatternInfo info) {
		if (info != null) {
			Logger.info("soso","密码存储到sdcard");
			try {
				// A failure writing the file is only printed, so the preferences copy can be saved
				// while the file is not.
				writePasswordFile(info.type, info.encryptedPassword);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * True only when the decrypted password is non-empty. The empty default from
	 * ensureDefaultPassword counts as no password.
	 */
	public static boolean hasPassword() {
		
		boolean has = false;
		
		PatternInfo info = loadPassword();
		if (info != null && com.ixletra.api.utils.StringUtils.isNotEmpty(info.password)) {
			has = true;
		}
		
		return has;
	}
	
	public static PatternInfo loadPassword() {
		
		PatternInfo info = readPrefsPassword();
		
		if(info != null) {
			// isSamePassword reads both stores again. It also returns false when either decrypted
			// password is empty, so an empty password makes each load rewrite the file.
			if(!isSamePassword()) {
				savePasswordToFile(info);
			}
		}
		else {
			// Preferences are missing here (type -1 or never set). The file is the fallback, and
			// prefs are restored only when it yields an encrypted password.
			info = readFilePassword();
			if(info != null && com.ixletra.api.utils.StringUtils.isNotEmpty(info.encryptedPassword)) {
				savePasswordToPrefs(info);
			}
		}
		
		return info;
	}
	
	private static boolean isSamePassword() {
		
		boolean same = false;
		
		PatternInfo prefsPwd = readPrefsPassword();
		if(prefsPwd != null) {
			PatternInfo filePassword = readFilePassword();
			if(filePassword != null) {
				// Only the encrypted strings are compared. Both decrypted passwords must still be
				// non-empty for a match.
				if(!com.ixletra.api.utils.StringUtils.isEmpty(prefsPwd.encryptedPassword) && 
						!com.ixletra.api.utils.StringUtils.isEmpty(prefsPwd.password) &&
						!com.ixletra.api.utils.StringUtils.isEmpty(filePassword.encryptedPassword) && 
						!com.ixletra.api.utils.StringUtils.isEmpty(filePassword.password) &&
						com.ixletra.api.utils.StringUtils.toSafeString((Object) prefsPwd.encryptedPassword).equals(com.ixletra.api.utils.StringUtils.toSafeString((Object) filePassword.encryptedPassword))) {
					same = true;
				}
			}
		}
		
		return same;
	}
	
	private static PatternInfo readPrefsPassword() {
		
		PatternInfo info = null;
		
		int type = PreferenceUtils.getInt("current_pwd_type", -1);
		
		// -1 is also what clearPattern writes, so a cleared pattern reads as missing.
		if(type != -1) {
			info = new PatternInfo();
			info.type = type;
			info.encryptedPassword = PreferenceUtils.getString("current_pwd", "");
			if (com.ixletra.api.utils.StringUtils.isNotEmpty(info.encryptedPassword)) {
				info.password = DesCipher.decrypt("YOUR_LOCK_KEY_16", info.encryptedPassword);
			}
		}
		
		return info;
	}
	
	private static PatternInfo readFilePassword() {
		
		PatternInfo info = null;
		
		Map map = readRecordMap();
		if(map != null) {
			info = new PatternInfo();
			// The type is the first character of the record, parsed as a decimal integer.
			info.type  = Integer.valueOf((String) map.get("type"));
			// Trimming strips the padding spaces that formatRecord adds.
			info.encryptedPassword = com.ixletra.api.utils.StringUtils.trim((String) map.get("password"));
			if (com.ixletra.api.utils.StringUtils.isNotEmpty(info.encryptedPassword)) {
				info.password = DesCipher.decrypt("YOUR_LOCK_KEY_16", info.encryptedPassword);
			}
		}
		
		return info;
		
	}

	/**
	 * Returns null when the file is missing or unreadable, because every exception is swallowed.
	 */
	private static Map readRecordMap() {
		
		Map map = null;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(DatabaseHelper.appLockPath);
			byte[] bytes = new byte[PASSWORD_RECORD_LENGTH];
			// A single read of at most 66 bytes fills the buffer. Any bytes not read stay zero in
			// the array that gets parsed.
			int readBytes = fis.read(bytes, 0, PASSWORD_RECORD_LENGTH);
			if (readBytes > 0) {
				map = parseRecordBytes(bytes);
			}
			
		} catch (Exception ioe) {
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
			}
		}
		
		return map;
	}
	
	/**
	 * Nothing is written unless the file exists or can be created.
	 */
	private static void writePasswordFile(int type, String password) {
		
		if (!ensureFileExists()) {
			return;
		}
		
		RandomAccessFile oAccessFile = null;
		try {
			oAccessFile = new RandomAccessFile(DatabaseHelper.appLockPath, "rw");
			writeRecord(oAccessFile, type, password);
			oAccessFile.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void writeRecord(RandomAccessFile raf, int type, String pass) {
		
		try {
			// Writing from offset 0 overwrites the previous record in place.
			raf.seek(0);
			raf.write(encodeRecord(type, pass));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 清除手势密码：xml 中的类型置为 -1，删除 sdcard 上的记录文件
	 */
	public static void clearPattern() {
		// Setting type -1 makes readPrefsPassword return null. Deleting the file makes the
		// fallback return null too, so loadPassword returns null afterwards.
		PreferenceUtils.putInt2("current_pwd_type", -1);
		PreferenceUtils.putString2("current_pwd", "");
		new File(DatabaseHelper.appLockPath).delete();
	}
	
	public static void ensureDefaultPassword() {
		
		// An empty pattern of type 2 is written whenever the password or the security question is
		// missing.
		if(!PrivacyManager.isLockActive()) {
			savePassword(2, "");
		}
	}
	
	private static boolean ensureFileExists() {
		
		boolean success = false;
		
		try {
			if (fileExists()) {
				success = true;
			} else {
				FileUtils.ensureDir(DatabaseHelper.privateSpaceDir);
				File file = new File(DatabaseHelper.appLockPath);
				// createNewFile returns false if the file appeared in the meantime. Any
				// IOException also leaves success false.
				success = file.createNewFile();
			}
		} catch (IOException e) {
		}
		
		return success;
	}
	
	private static boolean fileExists() {
		File password_file = new File(DatabaseHelper.appLockPath);
		return password_file.exists();
	}
	
	/**
	 * Record size: 1 type character, 1 separator and 64 password characters.
	 */
	private static final int PASSWORD_RECORD_LENGTH = 66;
	private static final String RECORD_SET_STRING = "#";
	
	private static Map parseRecordBytes(byte[] bytes) {
		return parseRecord(EncodingUtils.getString(bytes, Xml.Encoding.UTF_8.name()));
	}
	
	private static Map parseRecord(String rawRecord) {
		
		Map map = new HashMap();
		// For example, a record "2#" followed by 64 characters gives type "2" and a password of
		// characters 2 to 65.
		String type = rawRecord.substring(0, 1);
		String password = rawRecord.substring(2, 66);
		map.put("type", type);
		map.put("password", password);
		
		return map;
	}
	
	private static byte[] encodeRecord(int type, String pass) throws UnsupportedEncodingException {
		return formatRecord(type, pass).getBytes("UTF-8");
	}
	
	// Record layout: one-digit type, "#", password padded to 64 characters
	private static String formatRecord(int type, String pass) {
		
		StringBuilder sb = new StringBuilder();
		
		// Left-aligned with width 1, so a single-digit type keeps the separator at index 1 where
		// parseRecord expects it.
		sb.append(String.format("%1$-1d", type));
		sb.append(RECORD_SET_STRING);
		// Shorter strings are padded with spaces to 64 characters. For example, a 24-character
		// string gains 40 spaces, making the record 66 characters.
		sb.append(String.format("%1$-64s", pass));
		
		return sb.toString();
	}
}
