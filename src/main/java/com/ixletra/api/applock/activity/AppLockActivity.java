/*
 * Lists the launchable apps in a grid and lets the user lock or unlock each one by tapping it.
 * onCreate binds the title bar and the grid, then starts AppLoadTask, which later calls showApps
 * with the apps and the locked package set. Each tap flips the item's selection, then inserts or
 * deletes that package's row in the AppLock table, then notifies PrivacyManager. The title bar's
 * right button opens StrongBoxSettingActivity.
 */
package com.ixletra.api.applock.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixletra.api.applock.entity.AppItem;
import com.ixletra.api.base.activity.BaseActivity;
import com.ixletra.api.database.DatabaseOperations;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.LockStringIds;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.ui.lock.PrivacyManager;
import com.ixletra.api.ui.privacyshield.activity.StrongBoxSettingActivity;
import com.ixletra.api.ui.privacyshield.applist.AppLockAdapter;
import com.ixletra.api.utils.ActivityLauncher;

import java.util.Set;

/**
 * 应用锁：勾选要加锁的应用，存入 AppLock 表并通知监视服务
 */
public class AppLockActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private ProgressBar loadingView;
    private AppLockAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.bdn_activity_app_lock);
        // setupTitleBar and the skipButton calls below need the title bar views that
        // setContentView has just bound.
        setupTitleBar();
        titleView.setText(LockStringIds.bdn_txt_status_app_lock);
        // 右侧按钮进入保险箱设置
        ((TextView) skipButton).setText(LockStringIds.bdn_txt_strong_box_setting);
        skipButton.setOnClickListener(this);
        gridView = (GridView) findViewById(ResId.gv_grid);
        loadingView = (ProgressBar) findViewById(ResId.pb_loading);
        gridView.setOnItemClickListener(this);
        new AppLoadTask(this).execute();
    }

    /**
     * Runs on the main thread after AppLoadTask finishes. The packages that are already locked
     * start out selected in the adapter.
     */
    void showApps(AppItem[] items, Set lockedPackages) {
        loadingView.setVisibility(View.GONE);
        adapter = new AppLockAdapter(this, items);
        adapter.setSelectedPackages(lockedPackages);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packName = ((AppItem) adapter.getItem(position)).getPackageName();
        // The toggle's return value decides the table change: true stores the package as locked,
        // and false deletes its row.
        if (adapter.toggleSelection(position)) {
            ContentValues values = new ContentValues();
            values.put("packName", packName);
            DatabaseOperations.insert("AppLock", null, values);
        } else {
            DatabaseOperations.delete("AppLock", "packName=?", new String[]{packName});
        }
        PrivacyManager.notifyLockAppsChanged(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResId.btn_user_defined) {
            ActivityLauncher.startActivity(this, StrongBoxSettingActivity.class);
        }
        // The base class still handles the back button.
        super.onClick(v);
    }
}
