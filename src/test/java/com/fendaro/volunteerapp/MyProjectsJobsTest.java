/*
 * Drives the Mine tab and the screens it opens against the seeded server, logging in through the
 * app's own login screen first where a test needs a user. Tests read lists through their adapters,
 * check each started intent with next (which does not launch it) or launch it with follow. Several
 * tests first append to or trim server.state() under its lock, so the app's later requests see
 * extra sign-ups, missions or service records. In every list here position 0 is not a data row: a
 * count of 2 means one row, and row(list, 1) is the first entry.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.fragment.MyProjectsFragment;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.MoreActivity;
import com.fendaro.volunteerapp.ui.UserInfoActivity;
import com.fendaro.volunteerapp.ui.activity.HuoDongActivity;
import com.fendaro.volunteerapp.ui.activity.LikedCollectedActivity;
import com.fendaro.volunteerapp.ui.activity.MissionActivity;
import com.fendaro.volunteerapp.ui.activity.MyCheckinsActivity;
import com.fendaro.volunteerapp.ui.activity.MyProjectActivity;
import com.fendaro.volunteerapp.ui.activity.MyZoneActivity;
import com.fendaro.volunteerapp.ui.activity.ProjectManagerActivity;
import com.fendaro.volunteerapp.ui.activity.RecodInformationActivity;
import com.fendaro.volunteerapp.ui.activity.RegisterManageActivity;
import com.fendaro.volunteerapp.ui.activity.ServerRecordActivity;
import com.fendaro.volunteerapp.ui.qractivity.EditQRActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Jobs: my activities, activity management, service records and the Mine tab. */
public class MyProjectsJobsTest extends AppTestCase {
    /**
     * One hour in milliseconds (60 × 60 × 1000), used to place service records at whole-hour
     * offsets from now.
     */
    private static final long HOUR = 3600000L;

    /** The main screen with its Mine tab selected, as the user taps it. */
    private static ActivityController<MainActivity> mineTab() {
        // setup runs create, start and resume, so the radio group exists; child 3 is the fourth
        // button, and idle runs what its click posted.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RadioGroup tabs = main.get().findViewById(R.id.radiogroup);
        tabs.getChildAt(3).performClick();
        idle();
        return main;
    }

    /** The activity the given one started last, checked and not yet started. */
    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call checks the
        // next one started; unlike follow, the activity is never built.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static View row(ListView list, int position) {
        // Asks the adapter for a fresh view with no recycled one, so the row reflects the
        // adapter's data even when the list has not laid it out.
        return list.getAdapter().getView(position, null, list);
    }

    private static void loginAs(String name, String pwd) {
        // login returns once the login screen finishes; this also waits until BaseApp holds a
        // non-empty user name before the test reads it.
        login(name, pwd);
        waitUntil(() -> !BaseApp.getInstance().getUserName().isEmpty());
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both now; x is the view's horizontal middle and meta state
        // is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void drag(View view, float fromY, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromY);
        // Ten moves a tenth of the way each: from 400 to 50 the y values are 365, 330, … 50, then
        // the up ends the gesture and idle runs what it posted.
        for (int i = 1; i <= 10; i++) touch(view, MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 10);
        touch(view, MotionEvent.ACTION_UP, toY);
        idle();
    }

    /** What the swipe layout calls once a pull-down has shown its spinner (its animation needs a drawn window). */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener and calls onRefresh directly; a layout with no listener set
        // ends in a NullPointerException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private void addToState(String list, String json) {
        // The state is shared with the server's request handling, so changes lock the same object;
        // the entry is parsed from the given JSON text.
        synchronized (server.state()) {
            server.state().getJSONArray(list).add(JSONObject.parseObject(json));
        }
    }

    private static MyProjectsFragment tab(MyProjectActivity activity, int index) {
        // Selecting the tab, then idle, lets the pager create the page, found by the tag
        // FragmentPagerAdapter gives it.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(index).select();
        idle();
        MyProjectsFragment page = (MyProjectsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
        // A count above 1 means at least one row has arrived besides position 0.
        waitUntil(() -> page.refreshListView.getRefreshableView().getCount() > 1);
        return page;
    }

    /** The volunteer's service records from the Mine tab, then the older mission's check-ins and check-outs. */
    private static RecodInformationActivity olderRecord() {
        // Advancing the looper clock by a second runs work posted with a delay before the wait; 3
        // positions means two records, and position 2 is the second.
        loginAs(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = mineTab().get();
        click(main, R.id.ll_server_wirte);
        ServerRecordActivity records = follow(main, ServerRecordActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = records.refreshListView.getRefreshableView();
        waitUntil(() -> list.getCount() == 3);
        View older = row(list, 2);
        assertEquals("儿童安全教育课堂", text(older, R.id.tv_mission_title));
        list.performItemClick(older, 2, 2);
        return follow(records, RecodInformationActivity.class);
    }

    private static boolean shows(Activity activity, String text) {
        // Only the first match is checked; isShown also needs every ancestor visible.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    /**
     * Logged out, every row opens the login screen and the manager rows stay gone.
     */
    @Test
    public void mineTabShowsTheUserAndOpensEachRowOrLogin() {
        ActivityController<MainActivity> controller = mineTab();
        MainActivity main = controller.get();
        assertEquals("登录", ((TextView) main.findViewById(R.id.arrow_user_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_project_manager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_register_manager).getVisibility());
        for (int id : new int[]{R.id.user_header, R.id.ll_my_activity, R.id.ll_my_collect, R.id.ll_server_wirte, R.id.setting}) {
            click(main, id);
            next(main, LoginActivity.class);
        }

        loginAs(MANAGER, MANAGER_PWD);
        // Pausing and resuming runs the screen's resume path again after login, as returning from
        // the login screen would.
        controller.pause().resume();
        idle();
        assertEquals("陈管理", ((TextView) main.findViewById(R.id.arrow_user_name)).getText().toString());
        assertEquals("0小时", ((TextView) main.findViewById(R.id.service_time)).getText().toString());
        assertTrue(main.findViewById(R.id.ll_project_manager).isShown());
        assertTrue(main.findViewById(R.id.ll_register_manager).isShown());
        click(main, R.id.arrow_user_name);
        next(main, UserInfoActivity.class);
        click(main, R.id.ll_my_activity);
        next(main, MyProjectActivity.class);
        click(main, R.id.ll_my_collect);
        // The collect row passes COLLECTED_PATH under the extra "collect".
        assertEquals(com.fendaro.volunteerapp.utils.UrlContents.COLLECTED_PATH,
                next(main, LikedCollectedActivity.class).getStringExtra("collect"));
        click(main, R.id.ll_server_wirte);
        next(main, ServerRecordActivity.class);
        click(main, R.id.ll_project_manager);
        next(main, HuoDongActivity.class);
        click(main, R.id.ll_register_manager);
        next(main, RegisterManageActivity.class);
        click(main, R.id.setting);
        next(main, MoreActivity.class);
    }

    /**
     * The volunteer has 3 hours of service and no manager rows; each tab shows one row, so count 2
     * and a number of "1".
     */
    @Test
    public void myActivitiesListEachTabsStatesWithItsCountAndOpenTheMission() {
        loginAs(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = mineTab().get();
        assertEquals("李志愿", ((TextView) main.findViewById(R.id.arrow_user_name)).getText().toString());
        assertEquals("3小时", ((TextView) main.findViewById(R.id.service_time)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_project_manager).getVisibility());
        click(main, R.id.ll_my_activity);
        MyProjectActivity activity = follow(main, MyProjectActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("待通过", tabs.getTabAt(1).getText().toString());

        // 参与中 and 待通过 ask for the same states and differ by selection; 已完成 asks for the ended ones.
        String[] subjects = {"城市马拉松赛事服务", "珠江边环保清洁行动", "儿童安全教育课堂"};
        for (int i = 0; i < 3; i++) {
            MyProjectsFragment page = tab(activity, i);
            ListView list = page.refreshListView.getRefreshableView();
            assertEquals(2, list.getCount());
            assertEquals(subjects[i], text(row(list, 1), R.id.projects_subject));
            assertEquals("1", page.tvNum.getText().toString());
        }

        // Tab 0's first row opens MissionActivity with mission id "4".
        ListView list = tab(activity, 0).refreshListView.getRefreshableView();
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("4", next(activity, MissionActivity.class).getStringExtra("missionId"));
    }

    @Test
    public void myActivitiesLoadMoreAppendsAndRefreshStartsOverWithTheCount() throws Exception {
        // Twenty more selected sign-ups for mission 4 by user 1002; the first load shows 21
        // positions, 20 rows, and the number shown is "20".
        for (int i = 0; i < 20; i++) {
            addToState("signUps", "{\"id\":" + (100 + i) + ",\"userId\":\"1002\",\"missionId\":4,\"flightId\":0,\"selection\":1}");
        }
        loginAs(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = mineTab().get();
        click(main, R.id.ll_my_activity);
        MyProjectActivity activity = follow(main, MyProjectActivity.class);
        MyProjectsFragment page = tab(activity, 0);
        ListView list = page.refreshListView.getRefreshableView();
        assertEquals(21, list.getCount());
        assertEquals("20", page.tvNum.getText().toString());

        // Scrolling to the last position puts the drag at the end of the list, so dragging up
        // loads the next page: 22 positions and "21".
        list.setSelection(20);
        idle();
        drag(page.refreshListView, 400, 50);
        waitUntil(() -> list.getCount() == 22);
        assertEquals("21", page.tvNum.getText().toString());

        // Dropping the last ten sign-ups from the state leaves 11 for this tab.
        synchronized (server.state()) {
            List<Object> signUps = server.state().getJSONArray("signUps");
            signUps.subList(signUps.size() - 10, signUps.size()).clear();
        }
        // Back at the top the refresh layout is enabled; a pull-down starts over, giving 12
        // positions and "11" rather than appending.
        list.setSelection(0);
        idle();
        assertTrue(page.mRefreshLayout.isEnabled());
        pullDown(page.mRefreshLayout);
        waitUntil(() -> list.getCount() == 12);
        assertEquals("11", page.tvNum.getText().toString());
    }

    /**
     * The manager's list holds six missions (7 positions); the first is mission 6.
     */
    @Test
    public void activityManagementListsManagedMissionsAndOpensTheirQrCodes() {
        loginAs(MANAGER, MANAGER_PWD);
        MainActivity main = mineTab().get();
        click(main, R.id.ll_project_manager);
        HuoDongActivity hub = follow(main, HuoDongActivity.class);
        click(hub, R.id.pro);
        ProjectManagerActivity activity = follow(hub, ProjectManagerActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.refreshListView.getRefreshableView();
        waitUntil(() -> list.getCount() == 7);
        View first = row(list, 1);
        assertEquals("社区义诊筹备", text(first, R.id.items_title));

        list.performItemClick(first, 1, 1);
        assertEquals("6", next(activity, MissionActivity.class).getStringExtra("missionId"));

        // With no located city, generating a code only shows a toast and starts nothing.
        first.findViewById(R.id.items_generate_qr).performClick();
        assertEquals("获取不到位置~ ~", lastToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // These statics are what the code content is built from; stopServer resets city after each
        // test.
        LocationHelper.city = "广州市";
        LocationHelper.latitude = 23.1;
        LocationHelper.longitude = 113.2;
        first.findViewById(R.id.items_generate_qr).performClick();
        Intent checkIn = next(activity, EditQRActivity.class);
        // The check-in content starts with mission id, sign 0, latitude and longitude joined by
        // "--".
        assertTrue(checkIn.getStringExtra("content").startsWith("6--0--23.1--113.2--"));
        assertEquals("0", checkIn.getStringExtra("sign"));
        assertEquals("社区义诊筹备", checkIn.getStringExtra("name"));
        first.findViewById(R.id.items_read_qr).performClick();
        Intent checkOut = next(activity, EditQRActivity.class);
        // Reading the code asks for the check-out form: sign 1 in both the content and the extra.
        assertTrue(checkOut.getStringExtra("content").startsWith("6--1--"));
        assertEquals("1", checkOut.getStringExtra("sign"));
        assertNotNull(Robolectric.buildActivity(EditQRActivity.class, checkOut).setup().get());

        // a long press offers the row's check-in and check-out codes, then closes
        for (int button : new int[]{R.id.positiveButton, R.id.negativeButton}) {
            // Each pass opens a fresh dialog; the positive button gives the check-in content (sign
            // 0), the negative the check-out (sign 1), and both close the dialog.
            list.getOnItemLongClickListener().onItemLongClick(list, first, 1, 1);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(next(activity, EditQRActivity.class).getStringExtra("content").startsWith(button == R.id.positiveButton ? "6--0--" : "6--1--"));
        }
    }

    @Test
    public void activityManagementPullsDownAtTheTopAndLoadsMoreAtTheEnd() {
        // Ten copies of the first mission with ids 201–210 make 16 missions: the first load shows
        // 10 rows (11 positions), loading more adds six (17).
        synchronized (server.state()) {
            for (int id = 201; id <= 210; id++) {
                server.state().getJSONArray("missions").add(((JSONObject) server.state().getJSONArray("missions").getJSONObject(0).clone()).fluentPut("missionId", id));
            }
        }
        loginAs(MANAGER, MANAGER_PWD);
        ProjectManagerActivity activity = Robolectric.buildActivity(ProjectManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView list = activity.refreshListView.getRefreshableView();
        waitUntil(() -> list.getCount() == 11);
        // The refresh layout is enabled only while the list is at its top; scrolling to position
        // 10 disables it.
        assertTrue(activity.mRefreshLayout.isEnabled());
        list.setSelection(10);
        idle();
        assertFalse(activity.mRefreshLayout.isEnabled());
        // Dragging up at the end of the list asks for the next page.
        drag(activity.refreshListView, 400, 50);
        waitUntil(() -> list.getCount() == 17);
    }

    @Test
    public void serviceRecordsOpenARecordsCheckIns() {
        // A record with one check-in shows its header with 3 hours 0 minutes and one row whose
        // time reads as year-month-day hours:minutes.
        ListView rows = olderRecord().findViewById(R.id.recodinformation_list);
        waitUntil(() -> rows.getCount() == 2);
        View header = row(rows, 0);
        assertEquals("儿童安全教育课堂", text(header, R.id.tv_recodinformation_name));
        assertEquals("贡献服务时长：3小时0分钟", text(header, R.id.tv_recodinformation_servicetime));
        assertTrue(text(row(rows, 1), R.id.createrName).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    @Test
    public void recordPagesGoForwardAndBackAndAnEmptyPageEndsPaging() {
        long now = System.currentTimeMillis();
        // Eleven one-hour records for mission 5, the i-th starting 300 + i hours ago; with the
        // record the plain test sees, the first page shows ten rows (11 positions), the next two
        // rows (3 positions).
        for (int i = 0; i < 11; i++) {
            addToState("serviceRecords", "{\"id\":" + (10 + i) + ",\"userId\":\"1002\",\"missionId\":5,\"start\":"
                    + (now - (300 + i) * HOUR) + ",\"end\":" + (now - (299 + i) * HOUR) + ",\"isUpdated\":0}");
        }
        RecodInformationActivity detail = olderRecord();
        ListView rows = detail.findViewById(R.id.recodinformation_list);
        waitUntil(() -> rows.getCount() == 11);

        click(detail, R.id.JC_title_nextBtn);
        waitUntil(() -> rows.getCount() == 3);
        click(detail, R.id.JC_title_nextBtn);
        // A third page is empty: it shows a toast and leaves the list as it was.
        waitUntil(() -> "没有更多记录了！".equals(lastToast()));
        // After the empty page the next button sends no request, so the toast count must stay the
        // same.
        int toasts = ShadowToast.shownToastCount();
        assertEquals(3, rows.getCount());
        click(detail, R.id.JC_title_nextBtn);
        // Half a second of wall time with the looper idling, long enough for an answer to toast
        // again had a request been sent.
        long end = System.currentTimeMillis() + 500; // time for an answer, were a request sent
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Going back reloads the first page's ten rows.
        click(detail, R.id.JC_title_prevBtn);
        waitUntil(() -> rows.getCount() == 11);
    }

    @Test
    public void myCheckinsAndMyZoneOpenWithTheirLayouts() {
        MyCheckinsActivity checkins = Robolectric.buildActivity(MyCheckinsActivity.class).setup().get();
        assertTrue(shows(checkins, "我的签到"));
        // A PopupMenu supplies a stand-alone Menu to inflate the options into without an action
        // bar.
        android.view.Menu menu = new android.widget.PopupMenu(checkins, null).getMenu();
        assertTrue(checkins.onCreateOptionsMenu(menu));
        android.view.MenuItem item = menu.findItem(R.id.action_settings);
        assertEquals("设置", item.getTitle().toString());
        // The settings item must be visible and its selection handled.
        assertTrue(item.isVisible() && checkins.onOptionsItemSelected(item));
        assertTrue(shows(Robolectric.buildActivity(MyZoneActivity.class).setup().get(), "我的动态"));
    }

}
