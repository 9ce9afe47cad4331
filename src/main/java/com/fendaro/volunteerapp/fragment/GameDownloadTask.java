/*
 * Builds AppInfo records for every installed application on a background thread, then stores the
 * list on the fragment.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.fendaro.volunteerapp.device.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the installed apps off the main thread and hands them to the fragment's mApps.
 */
class GameDownloadTask extends AsyncTask<Void, Integer, List<AppInfo>> {
    final GameFragment fragment;
    final PackageManager pm;

    GameDownloadTask(GameFragment fragment) {
        this.fragment = fragment;
        // The PackageManager is taken in the constructor, on the caller's thread while the
        // fragment is attached, so the background step never calls getActivity.
        this.pm = fragment.getActivity().getPackageManager();
    }

    @Override
    protected List<AppInfo> doInBackground(Void... params) {
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            AppInfo app = new AppInfo();
            app.setName(info.packageName);
            app.setLabel(info.loadLabel(pm).toString());
            app.setIcon(info.loadIcon(pm));
            app.setPath(info.sourceDir);
            apps.add(app);
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<AppInfo> apps) {
        // Runs on the main thread and replaces the fragment's list instead of adding to it.
        fragment.mApps = apps;
    }
}
