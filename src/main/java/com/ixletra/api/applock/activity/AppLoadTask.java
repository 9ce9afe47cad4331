/*
 * Gathers, off the main thread, each installed application that has a launch intent, wrapped as an
 * AppItem with its label, and also reads the locked package set. onPostExecute then hands both to
 * the activity on the main thread.
 */
package com.ixletra.api.applock.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.ixletra.api.applock.AppLockQuery;
import com.ixletra.api.applock.entity.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 后台读取可启动的已安装应用和已加锁的包名
 */
class AppLoadTask extends AsyncTask<Void, Void, AppItem[]> {

    final AppLockActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards.
     */
    private Set lockedPackages;

    AppLoadTask(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    protected AppItem[] doInBackground(Void... params) {
        lockedPackages = AppLockQuery.loadLockedPackages();
        PackageManager pm = activity.getPackageManager();
        List<AppItem> apps = new ArrayList<AppItem>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps with no launcher entry are left out of the grid.
            if (pm.getLaunchIntentForPackage(info.packageName) != null) {
                AppItem item = new AppItem();
                item.setAppInfo(info);
                item.setLabel(info.loadLabel(pm).toString());
                apps.add(item);
            }
        }
        return apps.toArray(new AppItem[apps.size()]);
    }

    @Override
    protected void onPostExecute(AppItem[] items) {
        activity.showApps(items, lockedPackages);
    }
}
