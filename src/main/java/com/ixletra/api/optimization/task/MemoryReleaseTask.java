/*
 * Passes each process from ProcessUtils.getIdleAppProcesses to ProcessUtils.killAppProcess on a
 * background thread, and after each one re-reads memory usage and publishes the used percentage to
 * an optional listener. onPreExecute records used bytes before the work starts. onPostExecute
 * reads them again, shows a toast with the difference, and reports the final usage to the
 * listener. The listener field is read by both the worker loop and the UI-thread callbacks.
 */
package com.ixletra.api.optimization.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.widget.Toast;

import com.ixletra.api.optimization.memory.MemoryInfoReader;
import com.ixletra.api.optimization.memory.MemoryUsage;
import com.ixletra.api.optimization.memory.ProcessUtils;
import com.ixletra.api.resources.LockStringIds;

import java.util.List;

/**
 * 清理内存任务类。
 */
public class MemoryReleaseTask extends AsyncTask<Void, Integer, Void> {

    private Context context;
    private MemoryReleaseListener listener;
    /**
     * Used bytes taken in onPreExecute, the baseline for the released amount in onPostExecute.
     */
    private long startMemory = 0;

    public MemoryReleaseTask(Context context, MemoryReleaseListener listener){
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<ActivityManager.RunningAppProcessInfo> processInfosAvice = ProcessUtils.getIdleAppProcesses(context);
        if (processInfosAvice != null && processInfosAvice.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfosAvice) {
                ProcessUtils.killAppProcess(context, processInfo);
                // Checked after each process, so a cancel stops the loop before the next one is
                // handled.
                if (isCancelled()) {
                    return null;
                }

                if (listener!=null){
                    // Memory is read only when a listener is attached, because the value is used
                    // only for progress.
                    MemoryUsage memoryUsage = MemoryInfoReader.readMemoryInfo(context);
                    int usedPercent = memoryUsage.getUsedPercent();
                    if (isCancelled()) {
                        return null;
                    }
                    publishProgress(usedPercent);
                }

                // Adds at least 20 ms per idle process to the run.
                SystemClock.sleep(20);

            }
            return null;
        }
        return null;
    }

    synchronized public void setListener(MemoryReleaseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the used percent published by doInBackground.
        if (listener!=null)
            listener.onProgress(values[0]);
    }

    @Override
    protected void onPreExecute() {
        startMemory = MemoryInfoReader.getUsedMemoryBytes(context);
        if (listener!=null)
            listener.onReleaseStart();
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        MemoryUsage memoryUsage = MemoryInfoReader.readMemoryInfo(context);
        long used = MemoryInfoReader.getUsedMemoryBytes(context);
        // For example, 800 MB at start and 650 MB now gives 150 MB released; if usage grew, the
        // result is zero or negative and the none message is shown.
        long releasedMemory = startMemory - used;

        if (releasedMemory > 0) {
            String humanReadableSize = Formatter.formatFileSize(context, releasedMemory);
            Toast.makeText(context, String.format(context.getString(LockStringIds.bdn_bluedon_txt_release_memory_size), humanReadableSize), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(LockStringIds.bdn_bluedon_txt_release_memory_none), Toast.LENGTH_SHORT).show();
        }

        // The toast is shown either way; the finish callback is skipped once the task is
        // cancelled.
        if (!isCancelled()&& listener!=null){
            listener.onReleaseFinished(memoryUsage, releasedMemory);
        }
        super.onPostExecute(aVoid);
    }
}
