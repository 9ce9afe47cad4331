/*
 * Makes sure a directory exists, creating its parents as needed, and throws IOException when that
 * fails.
 */
package com.ixletra.api.platform.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {

	public static void ensureDir(String path) throws IOException {
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new IOException("cannot create " + path);
		}
	}
}
