/*
 * Holds total and available memory in bytes and turns them into a rounded used-memory percentage.
 */
package com.ixletra.api.optimization.memory;

import java.text.DecimalFormat;

public class MemoryUsage {
	public long totalMemory;

	public long availMemory;

	private DecimalFormat percentFormat = new DecimalFormat("#");

	public int getUsedPercent() {
		if (this.availMemory <= 0 || this.totalMemory <= 0
				|| this.totalMemory < this.availMemory) {
			return -1;
		}
		// Total 4000 and available 1000 give 75.0, which the "#" pattern formats as "75"; -1 above
		// marks missing or inconsistent figures.
		double per = ((double) (this.totalMemory - this.availMemory))
				/ this.totalMemory * 100;
		return Integer.parseInt(this.percentFormat.format(per));
	}
}
