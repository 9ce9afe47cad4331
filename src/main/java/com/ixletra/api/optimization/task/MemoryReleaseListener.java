/*
 * Callbacks through which a memory release task reports its start, its percent progress, and the
 * final memory usage with the amount released.
 */
package com.ixletra.api.optimization.task;

import com.ixletra.api.optimization.memory.MemoryUsage;

public interface MemoryReleaseListener {
    public void onReleaseStart();
    public void onProgress(int percent);
    public void onReleaseFinished(MemoryUsage memoryUsage, long releasedMemory);
}
