/*
 * Plain holder for one volume's total and available byte counts.
 */
package com.fendaro.volunteerapp.device;

public class StorageInfo {

	public long availableBytes;
	public long totalBytes;
}
