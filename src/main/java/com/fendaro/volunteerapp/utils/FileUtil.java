/*
 * Gives two directories: the app's internal cache directory, taken from the shared BaseApp
 * context, and a volunteer/camera folder under the external storage root.
 */
package com.fendaro.volunteerapp.utils;

import android.os.Environment;

import com.fendaro.volunteerapp.BaseApp;

import java.io.File;

/**
 * 描述: 缓存目录
 */
public class FileUtil {

    /**
     * 应用的缓存目录 (图片缓存的根目录)
     */
    public static File getCacheDir() {
        return BaseApp.context.getCacheDir();
    }

    /**
     * 拍照图片保存的目录
     */
    public static File getCacheFile() {
        // Only builds the File path; nothing here creates the folder.
        return new File(Environment.getExternalStorageDirectory(), "volunteer/camera");
    }
}
