/*
 * Reports device memory in bytes. Available memory comes from the system ActivityManager, and
 * total memory is parsed from the kernel's /proc/meminfo text. The two methods are independent and
 * keep no state between calls.
 */
package com.fendaro.volunteerapp.device;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

public class MemoryUtils {

	public static List<String[]> cache = null;

	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		return mi.availMem;
	}

	/**
	 * Reads only the first line of /proc/meminfo, splits it on whitespace and parses the second
	 * token as kilobytes; "MemTotal: 2048000 kB" gives 2048000 * 1024 bytes. Any read or parse
	 * failure is printed and the method returns 0.
	 */
	public static long getTotalMemory(Context context) {

		String str1 = "/proc/meminfo";
		String str2 = "";
		int initial_memory = 0;
		try {
			FileReader localFileReader = new FileReader(str1);
			BufferedReader localBufferedReader = new BufferedReader(
					localFileReader, 8192);
			// 首行为 MemTotal，单位 kB
			while ((str2 = localBufferedReader.readLine()) != null) {
				String[] arrayOfString = str2.split("\\s+");
				for (String num : arrayOfString) {
				}
				initial_memory = Integer.valueOf(arrayOfString[1]).intValue();
				break;
			}
			localBufferedReader.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The long literal makes the multiply run in long arithmetic, so totals above about 2 GB
		// do not overflow int.
		return initial_memory * 1024l;
	}

}
