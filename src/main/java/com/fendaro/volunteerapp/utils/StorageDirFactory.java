/*
 * Subclasses supply the File directory for a given album name.
 */
package com.fendaro.volunteerapp.utils;

import java.io.File;

public abstract class StorageDirFactory {
    public abstract File getAlbumStorageDir(String name);
}
