/*
 * A started, unbound service that runs an ElapsedTimeTask on its own thread from onCreate and
 * clears isRunning in onDestroy.
 */
package com.fendaro.volunteerapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 描述: 运行期间每秒广播一次已运行的秒数
 */
public class LocaService extends Service {
    /**
     * volatile, so a write here on the main thread is visible to other threads, such as the one
     * started in onCreate.
     */
    volatile boolean isRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        new Thread(new ElapsedTimeTask(this)).start();
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is only started.
        return null;
    }
}
