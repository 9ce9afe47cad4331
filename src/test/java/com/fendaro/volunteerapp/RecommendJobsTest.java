/*
 * Drives the recommend tab of MainActivity under Robolectric against the test server, checking its
 * memory and storage gauges, the one-tap speed-up screen, the paged safety-news lists, the weather
 * screen and its cache, and the download prompt. Each test first fakes the phone's state through
 * shadows (memory info, disk blocks, processes, network), then opens the tab with tab(), taps a
 * tile and follows the started activity. Asynchronous work is awaited with waitUntil or idle
 * rather than fixed sleeps. The controller field lets a test pause and resume the same activity
 * that tab() built.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fendaro.volunteerapp.bean.bulesave.BuleSaveBean;
import com.fendaro.volunteerapp.device.MemoryUtils;
import com.fendaro.volunteerapp.fragment.BuleSaveFragment;
import com.fendaro.volunteerapp.fragment.GameFragment;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.ui.SaveContentActivity;
import com.fendaro.volunteerapp.ui.activity.BludeSaveActivity;
import com.fendaro.volunteerapp.ui.activity.MyOptimizationActivity;
import com.fendaro.volunteerapp.ui.activity.WeatherActivity;
import com.ixletra.api.optimization.memory.MemoryUsage;
import com.ixletra.api.optimization.task.MemoryReleaseListener;
import com.ixletra.api.optimization.task.MemoryReleaseTask;
import com.ixletra.api.resources.ResId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Jobs: the recommend tab (gauges, tiles), one-tap speed-up, safety news, weather, the partner-app download. */
public class RecommendJobsTest extends AppTestCase {
    /**
     * Read once at class load, so every phone() call and every expected string shares the same
     * total.
     */
    static final long TOTAL = MemoryUtils.getTotalMemory(null);
    ActivityController<MainActivity> controller;

    /**
     * Every shadow here is looked up through this application context, so fakes set in one helper
     * are seen by the app code.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone's free memory; internal storage 60% used. */
    static void phone(long availMem) {
        // Used memory is TOTAL minus availMem, so phone(TOTAL / 4) means 75% used and phone(TOTAL
        // / 5) means 80%.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availMem;
        info.totalMem = TOTAL;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // 1000 blocks with 400 free gives 600 used, which is the 60% storage gauge expected below.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
    }

    MainActivity tab() {
        // Kept in the field so a later test can pause and resume this same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        ((RadioGroup) main.findViewById(R.id.radiogroup)).getChildAt(4).performClick();
        idle();
        return main;
    }

    /**
     * Reads the view's field named progress by reflection; the Integer cast fails if that field
     * holds another type.
     */
    static int gauge(Activity a, int id) {
        return (Integer) field(a.findViewById(id), "progress");
    }

    /**
     * Index counts only fragments of the given type, in the manager's order; an index past the
     * matches throws IndexOutOfBoundsException.
     */
    static <T> T fragment(Activity a, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found.add(type.cast(f));
        }
        return found.get(index);
    }

    /**
     * Gives one gesture of down, move and up on the view's vertical centre line, 50 ms apart, with
     * y as fractions of height. On a 1000 px view, 0.8 to 0.1 gives y = 800, 450 and 100, which is
     * a pull up.
     */
    static void swipe(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h * (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, h * to, 0));
        idle();
    }

    /**
     * The adapter's count includes header views, so they are taken off to leave only the loaded
     * items.
     */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    static WeatherActivity weather(MainActivity main, String city) {
        // The city is set before the click, because the tapped tile passes it to WeatherActivity
        // as the mycity extra.
        LocationHelper.city = city;
        click(main, R.id.ll_weather);
        return follow(main, WeatherActivity.class);
    }

    @Test
    public void tabShowsGaugesAndTheTilesTheServerTurnsOn() {
        // A quarter free gives the 75% memory gauge expected below.
        phone(TOTAL / 4);
        synchronized (server.state()) {
            // Locked on the shared state object because the server thread reads it while
            // answering; with mobileSpeed off the speed-up tile is hidden.
            server.state().getJSONObject("game").put("mobileSpeed", false);
        }
        MainActivity main = tab();
        waitUntil(() -> main.findViewById(R.id.layout_optimize).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_save).getVisibility());
        waitUntil(() -> gauge(main, R.id.cp_mam) == 75 && gauge(main, R.id.cp_storage) == 60);
        assertEquals("2.3 MB/3.9 MB", text(main, R.id.text_mem));
        assertEquals("剩余空间1.6 MB", text(main, R.id.text_remain));

        // With no active network the weather tap only toasts and opens no screen.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LocationHelper.city = "广州";
        click(main, R.id.ll_weather);
        assertEquals(app().getString(R.string.no_net), lastToast());
    }

    @Test
    public void speedUpKillsIdleProcessesAndToastsTheReleasedMemory() throws Exception {
        phone(TOTAL / 4);
        PackageInfo idleApp = new PackageInfo();
        idleApp.packageName = "com.example.idle";
        shadowOf(app().getPackageManager()).installPackage(idleApp);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.idle", 4242, new String[]{"com.example.idle"});
        // Background importance marks the process as one the speed-up may kill, and pid 4242 is
        // what wasKilled checks.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        List<Runnable> background = new ArrayList<>();
        // Async tasks are queued here instead of run, so the test decides when the release happens
        // and can change memory first.
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        MainActivity main = tab();
        click(main, R.id.layout_optimize);
        MyOptimizationActivity speedUp = follow(main, MyOptimizationActivity.class);
        assertNotEquals(0xFFFFFFFF, ((TextView) speedUp.findViewById(R.id.tv_navigation_title)).getCurrentTextColor());
        speedUp.findViewById(ResId.btn_optimize).performClick();
        assertEquals(View.GONE, speedUp.findViewById(ResId.btn_optimize).getVisibility());
        // The memory after the release reads half free, so released memory is TOTAL/2 - TOTAL/4 =
        // TOTAL/4, the amount in the toast.
        phone(TOTAL / 2);
        background.remove(0).run();
        idle();
        assertTrue(ShadowProcess.wasKilled(4242));
        // With half the memory used the score reads 50.
        assertEquals("50", text(speedUp, ResId.tv_score));
        assertEquals("已释放内存 " + Formatter.formatFileSize(app(), TOTAL / 4), lastToast());
        assertEquals("已用内存 " + Formatter.formatFileSize(app(), TOTAL / 2) + " / 共 " + Formatter.formatFileSize(app(), TOTAL),
                text(speedUp, ResId.tv_memory));

        // Memory is unchanged since the last run, so nothing is released and the already-optimal
        // toast is shown.
        speedUp.findViewById(ResId.btn_optimize).performClick();
        background.remove(0).run();
        idle();
        assertEquals("内存已是最佳状态", lastToast());

        // progress reaches the listener on the main thread while the cleaning runs on a worker
        List<Boolean> onMain = new ArrayList<>();
        new MemoryReleaseTask(app(), new MemoryReleaseListener() {
            public void onReleaseStart() {}
            public void onProgress(int percent) { onMain.add(Looper.myLooper() == Looper.getMainLooper()); }
            public void onReleaseFinished(MemoryUsage usage, long released) {}
        }).execute();
        // Runs the queued task on a real thread so that progress must be posted back to the main
        // looper; idle then delivers it.
        Thread worker = new Thread(background.remove(0));
        worker.start();
        worker.join();
        idle();
        assertEquals(Collections.singletonList(true), onMain);
    }

    @Test
    public void safetyNewsPagesRefreshesAndOpensTheArticle() {
        MainActivity main = tab();
        click(main, R.id.layout_save);
        BludeSaveActivity news = follow(main, BludeSaveActivity.class);
        BuleSaveFragment first = fragment(news, BuleSaveFragment.class, 0);
        ListView list = first.refreshListView.getRefreshableView();
        // The first page of the first tab holds five items.
        waitUntil(() -> rows(list) == 5);
        // Selecting the last row puts the list at its end, which the pull up needs in order to
        // load the next page.
        list.setSelection(list.getCount() - 1);
        idle();
        swipe(first.refreshListView, 0.8f, 0.1f);
        waitUntil(() -> rows(list) == 6);
        // no more pages: a pull up changes nothing
        swipe(first.refreshListView, 0.8f, 0.1f);
        assertEquals(6, rows(list));
        assertFalse(first.refreshListView.isRefreshing());
        // a swipe down (Robolectric never ends the spinner's animation, so its listener is called as the spinner would)
        ((SwipeRefreshLayout.OnRefreshListener) field(first.mRefreshLayout, "mListener")).onRefresh();
        waitUntil(() -> rows(list) == 5);
        // A refresh replaces the list with page one and stores those five items under the cache
        // key for tab 0.
        assertEquals(5, ((BuleSaveBean) BaseApp.getAppConfig().readCache("cloudfence0")).getData().getArray().size());

        ((ViewPager) news.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        ListView cases = fragment(news, BuleSaveFragment.class, 1).refreshListView.getRefreshableView();
        // The second tab loads its own list of three items only once it is shown.
        waitUntil(() -> rows(cases) == 3);
        // Clicks adapter position 1; the article it opens sets both the title and the URL checked
        // below.
        cases.performItemClick(cases.getChildAt(1), 1, 0);
        SaveContentActivity article = follow(news, SaveContentActivity.class);
        assertEquals("警惕冒充客服诈骗", text(article, R.id.tv_navigation_title));
        WebView page = article.findViewById(R.id.webView);
        assertEquals(System.getProperty("volunteerapp.server") + "/safe/7.html", shadowOf(page).getLastLoadedUrl());

        // started without its item, the article screen just closes
        assertTrue(Robolectric.buildActivity(SaveContentActivity.class).setup().get().isFinishing());
    }

    @Test
    public void weatherShowsThreeDaysOfTheCity() {
        MainActivity main = tab();
        WeatherActivity weather = weather(main, "广州");
        // The city reaches the screen through the intent, not only through the static field.
        assertEquals("广州", weather.getIntent().getStringExtra("mycity"));
        waitUntil(() -> "广州".equals(text(weather, R.id.weatherCity)));
        assertEquals("25℃~31℃", text(weather, R.id.weatherHeat_1));
        assertEquals("25℃~30℃", text(weather, R.id.weatherHeat_2));
        assertEquals("26℃~33℃", text(weather, R.id.weatherHeat_3));
        // A successful reply is stored under the activity's name, which the later cache test
        // depends on.
        assertTrue(BaseApp.getAppConfig().getAsString("WeatherActivity").contains("广州"));
    }

    @Test
    public void downloadAsksThenOpensThePartnerPageInTheBrowser() {
        MainActivity main = tab();
        click(main, R.id.button_download);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("现在就去下载蓝盾安全卫士？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Only the positive button leads to the browser; the dialog closes first.
        dialog.findViewById(R.id.positive_btn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The URL is checked only by prefix, so parameters added after it do not matter.
        assertTrue(browser.getDataString().startsWith("http://shouji.baidu.com/soft/item?docid=8186138"));
    }

    @Test
    public void gaugesSumBothStoragesAndAResumeRestartsThemCancellingOldTimers() {
        phone(TOTAL / 2);
        // A removable, mounted external storage is counted by the storage gauge next to internal
        // storage.
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 900 of 1000 blocks free here adds 100 used, so (600 + 100) / 2000 = 35%.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 900, 900);
        MainActivity main = tab();
        // used 600 + 100 of 2000 blocks
        waitUntil(() -> gauge(main, R.id.cp_mam) == 50 && gauge(main, R.id.cp_storage) == 35);
        // The timer is captured before the resume so the test can prove the resume cancelled it
        // rather than leaving it running.
        Timer old = (Timer) field(fragment(main, GameFragment.class, 0), "timerMem");
        phone(TOTAL / 5);
        // A resume restarts both gauges from zero and replaces the memory timer.
        controller.pause().resume();
        assertEquals(0, gauge(main, R.id.cp_mam));
        waitUntil(() -> gauge(main, R.id.cp_mam) == 80);
        // A cancelled Timer throws IllegalStateException on schedule, so this fails if the old
        // timer is still alive.
        assertThrows(IllegalStateException.class, () -> old.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void weatherShowsTheCachedReplyUntilANewOneArrivesAndKeepsItOnFailure() {
        MainActivity main = tab();
        // Seeds the cache with a good reply so the later screens have something to fall back on.
        WeatherActivity first = weather(main, "广州");
        waitUntil(() -> "广州".equals(text(first, R.id.weatherCity)));
        // an unknown place: a dialog, and the cache stays
        WeatherActivity unknown = weather(main, "火星");
        // The cached reply is shown at once, before the new request answers.
        assertEquals("广州", text(unknown, R.id.weatherCity));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("找不到此地名", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("广州", text(unknown, R.id.weatherCity));
        // the service unreachable: the cached city stays, the error is told
        server.stop();
        WeatherActivity offline = weather(main, "深圳");
        assertEquals("广州", text(offline, R.id.weatherCity));
        waitUntil(() -> lastToast() != null && lastToast().contains("Connect"));
        assertEquals("广州", text(offline, R.id.weatherCity));
        assertTrue(BaseApp.getAppConfig().getAsString("WeatherActivity").contains("广州"));
    }
}
