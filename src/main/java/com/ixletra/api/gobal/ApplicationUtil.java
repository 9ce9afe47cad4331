/*
 * Application subclass that sets up the lock library once, as the app process starts.
 */
package com.ixletra.api.gobal;

import android.app.Application;

import com.ixletra.api.launcher.LockLauncher;

public class ApplicationUtil extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        LockLauncher.init(this);
    }
}
