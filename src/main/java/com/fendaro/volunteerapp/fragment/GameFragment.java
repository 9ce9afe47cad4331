/*
 * Shows a recommendation screen with animated memory and storage gauges, shortcuts to other
 * screens, and an APK download. initData fetches GAME_PATH with GameLoadCallback. onResume calls
 * updateStatus, which replaces the two timers, works out the used percentages and schedules timer
 * tasks that receive each target value. After the user confirms the dialog, getFileFromServer
 * streams the file to external storage while updating a ProgressDialog, then starts the system
 * installer.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.GameBean;
import com.fendaro.volunteerapp.bean.BaseResponse.GameData;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.device.AppInfo;
import com.fendaro.volunteerapp.device.MemoryUtils;
import com.fendaro.volunteerapp.device.StorageInfo;
import com.fendaro.volunteerapp.device.StorageUtils;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.ui.activity.BludeSaveActivity;
import com.fendaro.volunteerapp.ui.activity.MyOptimizationActivity;
import com.fendaro.volunteerapp.ui.activity.WeatherActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.fendaro.volunteerapp.widget.circleprogress.ArcProgress;
import com.ixletra.api.launcher.LockLauncher;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 推荐 选项卡
 */
public class GameFragment extends BaseFragment {


    /**
     * updateStatus assigns a new GameDownloadTask here on every call. This class never executes
     * it.
     */
    AsyncTask<Void, Integer, List<AppInfo>> mEngine;
    List<AppInfo> mApps = new ArrayList<>();
    @ViewInject(R.id.ll_weather)
    LinearLayout llweather;
    @ViewInject(R.id.button_download)
    Button mApkDownload;
    private PopupWindow menuWindow;
    /**
     * Both timers are replaced on every resume. onDestroy cancels them without a null check, so it
     * relies on updateStatus having created them.
     */
    Timer timerMem;
    Timer timerStore;

    @ViewInject(R.id.cp_storage)
    ArcProgress cpStorage;
    @ViewInject(R.id.cp_mam)
    ArcProgress cpMem;

    @ViewInject(R.id.text_mem)
    TextView memText;
    @ViewInject(R.id.text_remain)
    TextView remainText;
    @ViewInject(R.id.text_extra)
    TextView extraText;
    @ViewInject(R.id.layout_save)
    LinearLayout saveLayout;
    @ViewInject(R.id.layout_optimize)
    LinearLayout optimizeLayout;
    @ViewInject(R.id.layout_lock)
    LinearLayout lockLayout;

    GameData gameData;
    GameBean gameBean;
    /**
     * 初始化控件
     */
    private void initViews(View rootView) {
        // Fills the @ViewInject fields; everything below uses them.
        ViewUtils.inject(this, rootView);
        setCenter("推荐");
        setLeftBtn();
    }

    @Override
    public void initData() {
        String url = UrlContents.GAME_PATH;
        HttpRequestManager.getInstance().getRequest(getActivity(),
                url, false, false,
                new GameLoadCallback(this));

    }

    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();
        return fragment;
    }

    private void openWeather(String city) {
        Intent intent = new Intent(getActivity(), WeatherActivity.class);
        intent.putExtra("mycity", city);
        startActivity(intent);
    }

    @OnClick({
            R.id.layout_optimize,
            R.id.layout_lock,
            R.id.button_download,
            R.id.layout_save,
            R.id.ll_weather
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_optimize:
                startActivity(new Intent(getActivity(), MyOptimizationActivity.class));
                break;
            case R.id.layout_lock:
                LockLauncher.startLockPattern(getActivity(), 2);
                break;
            case R.id.button_download:
                showDownloadDialog();
                break;
            case R.id.layout_save:
                startActivity(new Intent(getActivity(), BludeSaveActivity.class));
                break;
            case R.id.ll_weather:
                // With no network, this only shows a toast; the weather screen still opens.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    BaseApp.getInstance().showToast(R.string.no_net);
                }
                // Starting location does not wait for a result, so openWeather may still receive a
                // null city.
                if (LocationHelper.getInstance().getCity() == null)
                    BaseApp.getInstance().getLocationService().startLocation();
                openWeather(LocationHelper.getInstance().getCity());
                break;
        }
        // Runs after every handled click and closes the menu popup if it is showing.
        dismissPopup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = addTitle(R.layout.fragment_game);
        initViews(root);
        // Requests the game data each time the view is created.
        initData();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timerMem.cancel();
        timerStore.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatus();
    }

    private void updateStatus() {
        // The old timers are cancelled so each gauge has only one running timer. A new Timer is
        // needed because a cancelled Timer cannot schedule tasks again.
        if (timerMem != null) timerMem.cancel();
        if (timerStore != null) timerStore.cancel();
        timerMem = new Timer();
        timerStore = new Timer();
        long availMem = MemoryUtils.getAvailableMemory(getActivity());
        long totalMem = MemoryUtils.getTotalMemory(getActivity());
        cpMem.setProgress(0);
        // Used memory as a percentage. For example, total 4000 and available 1000 give 3000 / 4000
        // * 100 = 75.0. The task starts after 50 ms and repeats every 20 ms.
        timerMem.schedule(new GameSpaceTimerTask(this, (totalMem - availMem) / (double) totalMem * 100), 50, 20);
        StorageInfo external = StorageUtils.getExternalStorageInfo();
        StorageInfo internal = StorageUtils.getInternalStorageInfo(getActivity());
        long availBytes;
        long totalBytes;
        // When external storage is present, its sizes are added to the internal ones; otherwise
        // only internal storage counts.
        if (external != null) {
            availBytes = external.availableBytes + internal.availableBytes;
            totalBytes = external.totalBytes + internal.totalBytes;
        } else {
            availBytes = internal.availableBytes;
            totalBytes = internal.totalBytes;
        }
        // A fraction, not a percentage. For example, 32 GB total with 8 GB free gives 0.75, which
        // is multiplied by 100 when passed to the task.
        double percent = (totalBytes - availBytes) / (double) totalBytes;
        memText.setText(StorageUtils.formatSize(totalBytes - availBytes) + "/"
                + StorageUtils.formatSize(totalBytes));
        remainText.setText("剩余空间" + StorageUtils.formatSize(availBytes));
        cpStorage.setProgress(0);
        timerStore.schedule(new GameCleanTimerTask(this, percent * 100), 50, 20);
        mEngine = new GameDownloadTask(this);
    }

    protected void dismissPopup() {
        if (menuWindow != null) {
            if (menuWindow.isShowing()) {
                menuWindow.dismiss();
            }
        }
    }

    private void showDownloadDialog() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.title_alert);
        builder.setMessage("现在就去下载蓝盾安全卫士？");
        // Both dialog listeners receive this fragment.
        builder.setPositiveButton(R.string.dialog_ok, new DownloadDialogClickListener(this));
        builder.setNegativeButton(R.string.dialog_cancel, new GameCancelListener(this));
        builder.create(true).show();
    }

    /**
     * 调用系统方法安装
     *
     * @param apkfile
     */
    protected void installApk(File apkfile) {//安装apk
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkfile),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public void getFileFromServer(String path, ProgressDialog pd)
            throws IOException {//下载apk
        // 如果sd卡存在
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // 获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            File file = new File(android.os.Environment.getExternalStorageDirectory(), "fendaro.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            // Reads in 1 KB chunks and passes the running byte total to the dialog as its
            // progress.
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 获取当前下载量
                pd.setProgress(total);
            }
            // The streams are closed only after the loop finishes. An IOException during the
            // transfer propagates to the caller.
            fos.close();
            bis.close();
            is.close();
            // Starts the installer, then dismisses the progress dialog.
            installApk(file);
            pd.dismiss();// 结束掉进度条对话框
        }
    }
}
