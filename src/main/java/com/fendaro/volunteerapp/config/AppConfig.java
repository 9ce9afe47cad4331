/*
 * Caches Serializable values on disk with Java serialization, one file per key in a single folder,
 * and reads them back by the same key. The many put, save, get and read names are aliases over put
 * and getAsObject. Every disk operation synchronizes on the one instance.
 */
package com.fendaro.volunteerapp.config;

import com.fendaro.volunteerapp.BaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 描述: 键值对象的磁盘缓存, 所有方法都读写同一个目录 (应用缓存目录下的 AppConfig)
 */
public class AppConfig {
    private static AppConfig instance;
    private final File dir;

    private AppConfig(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized AppConfig getInstance() {
        // Rebuilds the instance when the cache directory differs from the one held, so the folder
        // follows the current context's cache dir.
        File dir = new File(BaseApp.context.getCacheDir(), "AppConfig");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new AppConfig(dir);
        }
        return instance;
    }

    /**
     * The file is named after key.hashCode(), so two keys with equal hash codes share one file and
     * the later put overwrites the earlier one. A null key throws.
     */
    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Any failure is printed and dropped, so the caller cannot tell whether the value was written.
     */
    public synchronized void put(String key, Serializable value) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    public void save(String key, Serializable value) {
        put(key, value);
    }

    public void saveCache(String key, Serializable value) {
        put(key, value);
    }

    public void set(String key, String value) {
        put(key, value);
    }

    /**
     * 没有缓存或读取失败时返回 null
     */
    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object get(String key) {
        return getAsObject(key);
    }

    public Object getObject(String key) {
        return getAsObject(key);
    }

    public Object readCache(String key) {
        return getAsObject(key);
    }

    /**
     * Returns the toString of whatever was stored, so a non-string value comes back as its
     * toString text.
     */
    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value == null ? null : value.toString();
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    /**
     * 换了用户登录时清掉"我的动态"的缓存
     */
    public void saveZone(String key) {
        // Only deletes this key's file; nothing is written.
        remove(key);
    }

    public synchronized void clearCache() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /**
     * 缓存大小, 单位 KB
     */
    public synchronized long getCacheSize() {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.length();
            }
        }
        // Integer division rounds down: 1500 bytes gives 1, and anything under 1024 gives 0. Only
        // files directly inside the folder are counted.
        return size / 1024;
    }
}
