/*
 * Keeps the lock screen's security question and answer, encrypted with DesCipher, in two stores:
 * shared preferences and a fixed-width record in a file under the private space directory. save
 * fills in any missing encrypted forms and writes both stores. load prefers the preferences and
 * rewrites the file when the two disagree; otherwise it reads the file and copies it back to
 * preferences when both encrypted fields are present. The file record is the encrypted question
 * and answer, each left-justified to 64 characters and joined by '#', written from offset 0. Every
 * encrypt and decrypt call uses the same key string.
 */
package com.ixletra.api.database;

import android.util.Xml;

import com.ixletra.api.common.file.FileUtils;
import com.ixletra.api.privatesapce.util.DesCipher;
import com.ixletra.api.ui.lock.SecqaaInfo;
import com.ixletra.api.utils.Logger;
import com.ixletra.api.utils.StringUtils;
import com.ixletra.api.utils.preference.PreferenceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

/**
 * 文件密保问题保存
 * 
 */
public class SecurityQuestionStore {
    /**
     * Two 64-character fields plus the '#' separator: 64*2+1 = 129 bytes, which matches the record
     * only while every character encodes to a single byte.
     */
    private final static int SECQA_HEAD_LEN = 64 * 2 + 1;

    /**
     * Splits at the first '#', so "abc#def" gives issue "abc" and answer "def". Input with no '#'
     * makes indexOf return -1, and substring then throws.
     */
    private static Map parseRecord(String key) {
        Map info = new HashMap();
        String issue = key.substring(0, key.indexOf("#"));
        String answer = key.substring(key.indexOf("#") + 1);
        info.put("issue", issue);
        info.put("answer", answer);
        return info;
    }

    private static Map parseBytes(byte[] data) {
        // The buffer is decoded as UTF-8; if the file held fewer than 129 bytes, the unread zero
        // bytes remain in the decoded answer.
        return parseRecord(EncodingUtils.getString(data, Xml.Encoding.UTF_8.name()));
    }

    /**
     * 保存密保问题和答案，同时加密保存
     *
     * @param info 问题对象
     */
    public static void save(SecqaaInfo info) {
        if (info == null)
            return;
        //设置加密后密保问题
        if (StringUtils.isNotEmpty(info.question) && StringUtils.isEmpty(info.encryptedQuestion))
            info.encryptedQuestion = DesCipher.encrypt("acmesoftwarelock", info.question);

        if (StringUtils.isNotEmpty(info.answer) && StringUtils.isEmpty(info.encryptedAnswer))
            info.encryptedAnswer = DesCipher.encrypt("acmesoftwarelock", info.answer);

        // Preferences are written before the file, and both receive only the encrypted strings.
        saveToPrefs(info);
        saveToFileStore(info);
    }

    private static void writeRecord(RandomAccessFile raf, String issue,
            String answer) {
        try {
            // Always writes from offset 0 without truncating; a 129-byte record exactly overwrites
            // the previous one.
            raf.seek(0);
            byte[] data = formatBytes(issue, answer);
            raf.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void saveQuestionAndAnswer(String question, String answer) {
        SecqaaInfo secqaaInfo = new SecqaaInfo();
        secqaaInfo.question = question;
        secqaaInfo.answer = answer;
        // Takes plain text; save encrypts both values before storing them.
        SecurityQuestionStore.save(secqaaInfo);
    }
    public static boolean isConfigured() {
        SecqaaInfo info = SecurityQuestionStore.load();
        // Configured means both plain values are non-empty after load, which also needs their
        // decryption to produce text.
        return (info == null) ? false :
                StringUtils.isNotEmpty(info.question) && StringUtils.isNotEmpty(info.answer);
    }
	
	public static SecqaaInfo load(){
        SecqaaInfo info = loadFromPrefs();

        if (info != null) {
            // When preferences hold the data, the file is rewritten only if it is missing,
            // unreadable or its decrypted values differ.
            if (!isPrefsConsistentWithFile())
                saveToFileStore(info);
        } else {
            info = loadFromFile();
            // A file record is copied to preferences only when both encrypted fields are present;
            // a partial record is still returned.
            if (info != null && StringUtils.isNotEmpty(info.encryptedQuestion)
                    && StringUtils.isNotEmpty(info.encryptedAnswer)) {
                saveToPrefs(info);
            }
        }

        return info;
    }
	
	private static void saveToPrefs(SecqaaInfo info) {
		if (info != null) {
			Logger.info("soso", "存储问题到xml");
			PreferenceUtils.putString("lock_question", info.encryptedQuestion);
			PreferenceUtils.putString("lock_answer", info.encryptedAnswer);
		}
	}
	
	public static void saveToFile(String q, String a) {
        // The directory and an empty file are created first; if that fails nothing is written.
        // Errors from opening or writing are swallowed.
        if (ensureFile()) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(DatabaseHelper.securityQaPath, "rw");
                writeRecord(raf, q, a);
            } catch (Exception e) {
            } finally {
                try {
                    raf.close();
                } catch (Exception e2) {
                }
            }
        }
    }

	private static String formatRecord(String issue, String answer) {
        StringBuilder sb = new StringBuilder();
        // "%1$-64s" pads with trailing spaces to at least 64 characters but never cuts a longer
        // value; for example "ab" becomes "ab" plus 62 spaces.
        sb.append(String.format("%1$-64s", issue));
        sb.append("#");
        sb.append(String.format("%1$-64s", answer));
        return sb.toString();
    }

    private static void saveToFileStore(SecqaaInfo info) {
        if (info != null) {
            Logger.info("soso", "存储问题到sdcard");
            saveToFile(info.encryptedQuestion, info.encryptedAnswer);
        }
    }
    private static boolean isPrefsConsistentWithFile() {
        SecqaaInfo info = loadFromPrefs();
        if (null != info) {
            SecqaaInfo ext = loadFromFile();
            // Compares decrypted values, with toSafeString applied to each side; a missing or
            // unreadable file counts as inconsistent.
            return ext != null &&
                    StringUtils.toSafeString((Object) info.question).equals(StringUtils.toSafeString((Object) ext.question))
                    &&
                    StringUtils.toSafeString((Object) info.answer).equals(StringUtils.toSafeString((Object) ext.answer));
        }
        return false;
    }

    private static SecqaaInfo loadFromPrefs() {
        String q = PreferenceUtils.getString("lock_question", "");
        String a =  PreferenceUtils.getString("lock_answer", "");
        SecqaaInfo info = null;
        // Both preference values must be non-empty, otherwise null is returned and load falls back
        // to the file.
        if (!StringUtils.isEmpty(q) && !StringUtils.isEmpty(a)) {
            info = new SecqaaInfo();
            info.encryptedQuestion = q;
            info.question = DesCipher.decrypt("acmesoftwarelock", q);
            info.encryptedAnswer = a;
            info.answer = DesCipher.decrypt("acmesoftwarelock", a);
        }
        return info;
    }

	private static byte[] formatBytes(String q, String a) throws UnsupportedEncodingException {
        String str = formatRecord(q,a);
        byte[] data = str.getBytes("UTF-8");
        return data;
    }
	
	private static SecqaaInfo loadFromFile() {
        Map info = readFileRecord();
        SecqaaInfo secqaaInfo = null;
        if (info != null) {
            secqaaInfo = new SecqaaInfo();
            // Trimming removes the space padding that formatRecord added.
            secqaaInfo.encryptedQuestion =
                    StringUtils.trim((String) info.get("issue"));
            secqaaInfo.encryptedAnswer =
                    StringUtils.trim((String) info.get("answer"));
            // Decryption is skipped for an empty field, leaving its plain value null.
            if (StringUtils.isNotEmpty(secqaaInfo.encryptedQuestion))
                secqaaInfo.question =
                        DesCipher.decrypt("acmesoftwarelock", secqaaInfo.encryptedQuestion);

            if (StringUtils.isNotEmpty(secqaaInfo.encryptedAnswer))
                secqaaInfo.answer =
                        DesCipher.decrypt("acmesoftwarelock", secqaaInfo.encryptedAnswer);
        }
        return secqaaInfo;
    }
	
	private static Map readFileRecord() {
        FileInputStream iis = null;
        Map map = null;
        try {
            iis = new FileInputStream(DatabaseHelper.securityQaPath);
            byte[] data = new byte[SECQA_HEAD_LEN];
            int readLen = 0;
            // A single read of up to 129 bytes; any positive count is parsed, and a missing file
            // is caught so the method returns null.
            readLen = iis.read(data, 0, SECQA_HEAD_LEN);
            if (readLen > 0) {
                map = parseBytes(data);
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (iis != null) {
                    iis.close();
                }
            } catch (IOException e) {
            }
        }
        return map;
    }
	
	private static boolean ensureFile() {
        if (!fileExists()) {
            try {
                // Parent directories are created before the file; an existing file is left
                // untouched.
                FileUtils.mkdirs(DatabaseHelper.privateSpaceDir);
                File qa = new File(DatabaseHelper.securityQaPath);
                qa.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }
	
	private static boolean fileExists() {
        return new File(DatabaseHelper.securityQaPath).exists();
	}
}
