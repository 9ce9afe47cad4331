/*
 * Creates a directory and its parents; returns false when nothing was created.
 */
package com.ixletra.api.common.file;

import java.io.File;

public class FileUtils {

	public static boolean mkdirs(String path) {
		return new File(path).mkdirs();
	}
}
