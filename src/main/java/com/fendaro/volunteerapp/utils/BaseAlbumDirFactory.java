/*
 * Returns the named album directory under the public DCIM directory, creating it if absent.
 */
package com.fendaro.volunteerapp.utils;

import android.os.Environment;

import java.io.File;

/**
 * 描述: 相册目录 (DCIM 下以相册名命名的目录, 不存在时创建)
 */
public class BaseAlbumDirFactory extends StorageDirFactory {
    @Override
    public File getAlbumStorageDir(String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        // The result of mkdirs is not checked. The File is returned whether the directory exists
        // or not.
        dir.mkdirs();
        return dir;
    }
}
