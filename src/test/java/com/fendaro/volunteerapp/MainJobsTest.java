/*
 * Exercises the volunteer app's entry screens under Robolectric against the server field: the
 * splash screen's choice between guide and main screen, the guide's pages, the main screen's tabs,
 * its network-loss toast and double-back exit, the home tab's three lists with paging and
 * pull-to-refresh, and the screens and side-menu rows they open. Several tests edit server.state()
 * while holding its lock before building a screen, so the server's answers shape the lists shown.
 * Others stop the server to check the offline cache and the error toasts. Small helpers find the
 * home tab's hot list, count its data rows without headers, and report which tab fragment is
 * visible.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Html;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.bean.HomeListEntity;
import com.fendaro.volunteerapp.bean.NewsData;
import com.fendaro.volunteerapp.fragment.GameFragment;
import com.fendaro.volunteerapp.fragment.HomeFragment;
import com.fendaro.volunteerapp.fragment.MineFragment2;
import com.fendaro.volunteerapp.fragment.ZoneFragment;
import com.fendaro.volunteerapp.ui.GuideActivity;
import com.fendaro.volunteerapp.ui.HorContentActivity;
import com.fendaro.volunteerapp.ui.HotDetailActivity;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.NewsActivity;
import com.fendaro.volunteerapp.ui.SpalshActivity;
import com.fendaro.volunteerapp.ui.activity.LikedCollectedActivity;
import com.fendaro.volunteerapp.ui.qractivity.CaptureActivity;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.PrefConstants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs: splash, guide, main screen and its tabs, home tab, side menu, the content screens. */
public class MainJobsTest extends AppTestCase {

    /**
     * Builds and resumes MainActivity, then idles so the work posted during setup has run before a
     * test reads its views.
     */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The inner list of the home tab's hot missions. */
    static ListView hotList(MainActivity main) {
        // The pull-to-refresh widget wraps a ListView, and the inner list holds the adapter and
        // header views.
        return ((PullToRefreshListView) main.findViewById(R.id.home_list)).getRefreshableView();
    }

    static int rows(ListView list) {
        // The adapter counts header views too, so they are subtracted. A list showing only its
        // header gives 0.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The shown tab is the fragment placed in R.id.content that is not hidden; null when
            // there is none.
            if (f.getId() == R.id.content && !f.isHidden()) return f;
        }
        return null;
    }

    /** Logs in and waits for the user info (name, points) the login fetches next. */

    static void assertStarted(android.app.Activity from, Class<?> expected) {
        // Takes, rather than peeks, the next started intent, so repeated calls check successive
        // starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensGuideOnNewVersionElseMain() {
        SpalshActivity first = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        // 600 ms of clock time lets the splash's delay run out. On this first launch it opens the
        // guide and records version_code 1, so the second launch goes to MainActivity.
        later(600);
        assertStarted(first, GuideActivity.class);
        assertTrue(BaseApp.getInstance().isPushEnabled());
        assertEquals(1, PrefConstants.getAppPrefInt(first, "version_code"));

        SpalshActivity second = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        later(600);
        assertStarted(second, MainActivity.class);
    }

    @Test
    public void guidePagesBackAndEnter() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Back on page 2 moves to page 1 instead of closing the guide. The enter button on the
        // last of the four pages opens the main screen and finishes the guide.
        pager.setCurrentItem(2, false);
        idle();
        guide.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(guide.isFinishing());
        pager.setCurrentItem(3, false);
        idle();
        guide.findViewById(R.id.enter_button).performClick();
        assertStarted(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainTabsSwitchAndDistrictSaved() {
        MainActivity main = main();
        assertTrue(shownTab(main) instanceof HomeFragment);
        RadioGroup tabs = main.findViewById(R.id.radiogroup);
        assertEquals(5, tabs.getChildCount());
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        // Children 1, 3 and 4 show the zone, mine and game tabs; child 0, the home tab, is checked
        // at start.
        tabs.getChildAt(1).performClick();
        idle();
        assertTrue(shownTab(main) instanceof ZoneFragment);
        tabs.getChildAt(3).performClick();
        idle();
        assertTrue(shownTab(main) instanceof MineFragment2);
        tabs.getChildAt(4).performClick();
        idle();
        assertTrue(shownTab(main) instanceof GameFragment);
        // The district id is set some time after the switch, so it is awaited rather than asserted
        // at once.
        waitUntil(() -> "440000".equals(BaseApp.getInstance().getDistrictId()));
    }

    @Test
    public void scanButtonOpensLoginThenScanner() {
        MainActivity main = main();
        // While logged out the scan button leads to login; after login the same button opens the
        // scanner.
        click(main, R.id.btn_saoyisao);
        assertStarted(main, LoginActivity.class);
        login(VOLUNTEER, VOLUNTEER_PWD);
        click(main, R.id.btn_saoyisao);
        assertStarted(main, CaptureActivity.class);
    }

    @Test
    public void mainToastsNetworkLossAndExitsOnDoubleBack() {
        MainActivity main = main();
        // the home lists' answers first: a request still waiting when the network goes would toast its own failure
        ListView infos = main.findViewById(R.id.home_info_list);
        ViewGroup vols = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_vol_list)).getChildAt(0);
        waitUntil(() -> rows(hotList(main)) > 0 && infos.getAdapter().getCount() > 0 && vols.getChildCount() > 0);
        Context app = RuntimeEnvironment.getApplication();
        // A null active network plus the connectivity broadcast makes the app see no connection
        // and toast network_unavailable.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.network_unavailable)));

        // The first back only toasts a hint and keeps the screen. A second back right after it
        // finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabListsAndLoadMore() {
        // The shared server state is edited while holding its own lock, so the server never serves
        // a half-changed list.
        synchronized (server.state()) {
            // each mission twice more: more hot missions than one page of ten
            com.alibaba.fastjson.JSONArray missions = server.state().getJSONArray("missions");
            for (int i = 0; i < 12; i++) {
                // Clones of missions 0 to 5 in turn get the new ids 100 to 111. Cloning keeps each
                // copy independent of its original.
                missions.add(((JSONObject) missions.getJSONObject(i % 6).clone()).fluentPut("missionId", 100 + i));
            }
        }
        MainActivity main = main();
        ListView list = hotList(main);
        waitUntil(() -> rows(list) > 0);
        int first = rows(list);
        assertEquals(10, first);
        // scroll to the end (a first drag brings up the end of a row taller than the list), then pull up
        list.setSelection(list.getCount() - 1);
        idle();
        swipe(main.findViewById(R.id.home_list), 80, -60);
        swipe(main.findViewById(R.id.home_list), 80, -60);
        // More rows than the first ten means the second page was appended.
        waitUntil(() -> rows(list) > first);
        // back at the top, a pull down starts the spinner; when it settles the layout calls its listener
        list.setSelection(0);
        idle();
        SwipeRefreshLayout refresh = main.findViewById(R.id.home_refresh);
        // A 300 px downward drag from y 10 at the top of the list starts the refresh spinner.
        swipe(refresh, 10, 300);
        assertTrue(refresh.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, "mListener")).onRefresh();
        // A refresh loads from the first page again, so the row count returns to ten.
        waitUntil(() -> rows(list) == first);
    }

    /** A finger drawn down the middle of the view from y to y + dy (pixels), in steps. */
    static void swipe(View view, float y, float dy) {
        // Five MOVE events, 20 ms apart, each cover a fifth of dy, and UP follows at 120 ms. For
        // example, y 80 and dy -60 touch y 68, 56, 44, 32 and 20.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void homeItemsOpenTheirScreens() {
        MainActivity main = main();
        ListView list = hotList(main);
        ListView infos = main.findViewById(R.id.home_info_list);
        waitUntil(() -> rows(list) > 0 && infos.getAdapter().getCount() > 0);

        // The hot list has a header at position 0, so its first mission is at 1, while the info
        // list below starts at 0.
        HomeListEntity.DataListBean mission = (HomeListEntity.DataListBean) list.getItemAtPosition(1);
        list.performItemClick(null, 1, 0);
        HotDetailActivity detail = follow(main, HotDetailActivity.class);
        assertEquals(mission.getSubject(), text(detail, R.id.textView1));

        NewsData.DataListBean info = (NewsData.DataListBean) infos.getItemAtPosition(0);
        infos.performItemClick(null, 0, 0);
        NewsActivity news = follow(main, NewsActivity.class);
        // The news screen fills its views after 1100 ms of clock time. The body is the item's HTML
        // rendered to plain text.
        later(1100);
        assertEquals(info.getPageTile(), text(news, R.id.tv_navigation_title));
        assertEquals(Html.fromHtml(info.getPageCtx()).toString(), text(news, R.id.new_content));
        assertTrue(news.findViewById(R.id.new_content).isShown());

        // The volunteer strip's first child holds one view per entry, and the entries arrive
        // later, hence the wait.
        ViewGroup vols = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_vol_list)).getChildAt(0);
        waitUntil(() -> vols.getChildCount() > 0);
        vols.getChildAt(0).performClick();
        HorContentActivity page = follow(main, HorContentActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The web view's content comes from a later answer, so the last loadData call is awaited
        // before it is compared.
        waitUntil(() -> shadowOf(web).getLastLoadData() != null);
        JSONObject vol = null;
        // The server entry is matched by its pageNo against the id extra the page was opened with.
        for (Object each : server.state().getJSONArray("volInfo")) {
            if (((JSONObject) each).getString("pageNo").equals(page.getIntent().getStringExtra("id"))) vol = (JSONObject) each;
        }
        assertEquals(vol.getString("pageTile"), text(page, R.id.tv_navigation_title));
        assertTrue(shadowOf(web).getLastLoadData().data.contains(vol.getString("pageCtx")));

        // a refresh once the network is gone shows the network error in place of the content
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((SwipeRefreshLayout.OnRefreshListener) field(page.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        waitUntil(() -> "请检查网络。".equals(lastToast()));
        java.util.ArrayList<View> error = new java.util.ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(error, "网络连接失败，请检查网络设置", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!error.isEmpty() && error.get(0).isShown());
    }

    @Test
    public void sideMenuShowsUserAndOpensRows() {
        MainActivity main = main();
        main.findViewById(R.id.rl_like).performClick();
        // While logged out the liked row leads to login. After login, a new MainActivity shows the
        // user's name and points, and the row opens the liked/collected list.
        later(300);
        assertStarted(main, LoginActivity.class);

        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity again = main();
        assertEquals("李志愿", text(again, R.id.menu_user_name));
        assertEquals("积分：45", text(again, R.id.points));
        again.findViewById(R.id.rl_like).performClick();
        later(300);
        assertStarted(again, LikedCollectedActivity.class);
    }

    // ---- rules ----

    @Test
    public void cachedListShownWhenServerDown() {
        // A first run fills the cache. With the server stopped, a new main screen toasts the
        // network hint yet shows the same number of rows.
        MainActivity main = main();
        waitUntil(() -> rows(hotList(main)) > 0);
        int cached = rows(hotList(main));
        server.stop();
        MainActivity offline = main();
        waitUntil(() -> "请检查网络。".equals(lastToast()));
        assertEquals(cached, rows(hotList(offline)));
    }

    @Test
    public void httpErrorsReachToasts() {
        synchronized (server.state()) {
            // Without the update entry the update request fails, and the failure must reach the
            // user as the http_server_error toast.
            server.state().remove("update");
        }
        main();
        String serverError = RuntimeEnvironment.getApplication().getString(R.string.http_server_error);
        waitUntil(() -> serverError.equals(lastToast()));
    }

    @Test
    public void imagesAreResizedToTheSizeEachAsksFor() {
        // The resize options carry the requested size unchanged, shown for a 120 and a 200 square.
        assertEquals(120, FrescoHelper.getResizeOptions(120, 120).width);
        assertEquals(200, FrescoHelper.getResizeOptions(200, 200).height);
    }
}
