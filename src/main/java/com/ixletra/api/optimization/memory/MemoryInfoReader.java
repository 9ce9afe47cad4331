/*
 * Reads device memory figures. Available memory always comes from ActivityManager. Total memory
 * comes from ActivityManager on API 16 and up, and otherwise from the first line of /proc/meminfo,
 * which gives the value in kB. readMemoryInfo fills a MemoryUsage for percentage display.
 * getUsedMemoryBytes always parses the file and subtracts available memory from the total. Read
 * failures print a stack trace and leave the total at 0.
 */
package com.ixletra.api.optimization.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class MemoryInfoReader {
	
	/**
	 * 读取内存使用信息
	 */
	public static MemoryUsage readMemoryInfo(final Context context) {
		
		MemoryUsage mu = new MemoryUsage();
		//可用内存与总内存
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo miOut = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(miOut);
		mu.availMemory = miOut.availMem;
		
		// totalMem exists only from API 16, so older versions fall through to parsing the file.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			//API >= 16
			mu.totalMemory = miOut.totalMem;
			return mu;
		}

		//总内存，从 /proc/meminfo 首行读取
		FileReader fr = null;
		BufferedReader localBufferedReader = null;
		try {
			fr = new FileReader("/proc/meminfo");
			localBufferedReader = new BufferedReader(fr, 8192);
	       
			String str = localBufferedReader.readLine();
			if (str != null) {
				// A first line such as "MemTotal: 2048000 kB" splits on runs of whitespace into
				// three tokens; the second, 2048000, times 1024 gives 2097152000 bytes.
				String[] splitRes = str.split("\\s+");
				if(splitRes.length >= 2){
					// The 1024L literal makes the product a long. Integer.valueOf throws
					// NumberFormatException for a token outside the int range, which leaves
					// totalMemory at 0.
					long totalBytes = 1024L * Integer.valueOf(splitRes[1]).intValue();
					mu.totalMemory = totalBytes;
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (localBufferedReader != null) {
				try {
					localBufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return mu;
	}
	
	/**
	 * 得到已使用内存bytes
	 */
	public static long getUsedMemoryBytes(final Context context) {
	    // usedMem stays 0 when the file has no first line or that line has no second token, and
	    // every caught exception also returns 0.
	    long usedMem = 0;
	    long availMem = 0;
	    String strLine = null;
	 
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    ActivityManager.MemoryInfo miOut = new ActivityManager.MemoryInfo();
	    am.getMemoryInfo(miOut);
	    availMem = miOut.availMem;
	 
	    FileReader fr = null;
	    BufferedReader localBufferedReader = null;
	    try {
	    	fr = new FileReader("/proc/meminfo");
	        localBufferedReader = new BufferedReader(fr, 8192);
	 
	        strLine = localBufferedReader.readLine();
			if (strLine != null) {
				String[] splitRes = strLine.split("\\s+");
				if(splitRes.length > 1){
					long totalBytes = 1024L * Integer.valueOf(splitRes[1]).intValue();
					usedMem = totalBytes - availMem;
				}
			}
	    } catch (NumberFormatException e) {
	    	e.printStackTrace();
			return 0;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (localBufferedReader != null) {
				try {
					localBufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	    return usedMem;
	} 
}
