/*
 * Measures storage with StatFs, multiplying block counts by block size to fill StorageInfo byte
 * totals. It also formats byte counts as short strings using 1024-based units.
 */
package com.fendaro.volunteerapp.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

	/**
	 * Returns null unless the primary external storage is both removable and mounted, or when
	 * StatFs rejects the path with IllegalArgumentException.
	 */
	public static StorageInfo getExternalStorageInfo() {
		if (Environment.isExternalStorageRemovable()
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
			File file = Environment.getExternalStorageDirectory();

			try {
				StatFs fs = new StatFs(file.getPath());
				long count = fs.getBlockCount();
				long size = fs.getBlockSize();
				long availableCount = fs.getAvailableBlocks();
				long free = fs.getFreeBlocks();

				StorageInfo storageInfo = new StorageInfo();
				storageInfo.totalBytes = count * size;
				storageInfo.availableBytes = availableCount * size;
				return storageInfo;
			} catch (IllegalArgumentException e) {
			}
		}

		return null;
	}

	public static StorageInfo getInternalStorageInfo(Context context) {
		// totalBytes comes from all blocks and availableBytes from the blocks free to apps, each
		// multiplied by block size in long arithmetic; the context argument is not read.
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long bytesAvailable = (long) stat.getBlockSize()
				* (long) stat.getBlockCount();
		long totalSize = (long) stat.getBlockSize()
				* (long) stat.getAvailableBlocks();
		StorageInfo storageInfo = new StorageInfo();
		storageInfo.totalBytes = bytesAvailable;
		storageInfo.availableBytes = totalSize;
		return storageInfo;
	}
	 /**
	  * Picks the largest unit the size reaches, and MB and KB values above 100 drop the decimal:
	  * 150 MB prints "150 MB", while 1536 bytes prints "1.5 KB".
	  */
	 public static String formatSize(long size)
	    {
	        long GB = 1024 * 1024 * 1024;
	        long MB = 1024 * 1024;
	        long KB = 1024;
	        String byteCount;
	        if (size >= GB) {
	           
	            byteCount = String.format("%.1f GB", (float)size / GB);
	        } else if (size >= MB) {
	            
	            float f = (float) size / MB;
	           
	            byteCount = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
	        } else if (size >= KB) {
	           
	            float f = (float) size / KB;
	            
	            byteCount = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
	        } else {
	            
	            byteCount = String.format("%d B", size);
	        }
	        return byteCount;
	    }

}
