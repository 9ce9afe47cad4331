/*
 * Tests log in as the manager, open registration management from the fourth button of the main
 * screen, and select tabs in either the volunteer part or the team part. They then read each
 * list's rows as rendered by its adapter. Reviews are carried out through row buttons, long
 * presses and the title's search dialog. Each result is checked both on screen and in the fake
 * server's JSON state, which is always read while holding that state object's lock. Because lists
 * load asynchronously, the tests poll with waitUntil instead of asserting straight after an
 * action.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.fragment.ItemRegisterFragment;
import com.fendaro.volunteerapp.fragment.ItemTeamFragment;
import com.fendaro.volunteerapp.ui.RegisterInfoActivity;
import com.fendaro.volunteerapp.ui.activity.RegisterManageActivity;
import com.fendaro.volunteerapp.ui.activity.SerachRegisterActivity;
import com.fendaro.volunteerapp.ui.activity.SerachTeamActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/** Jobs: registration management of volunteers and teams, its search and the profile screen. */
public class RegisterManageJobsTest extends AppTestCase {

    /** The manager opens registration management from the Mine tab. */
    static RegisterManageActivity openManage() {
        // Logging in happens before MainActivity is built, so the Mine tab can show the manager's
        // entries.
        login(MANAGER, MANAGER_PWD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radiogroup)).getChildAt(3).performClick();
        // Running the looper lets the tab switch commit its fragment before the entry is clicked.
        idle();
        click(main, R.id.ll_register_manager);
        return follow(main, RegisterManageActivity.class);
    }

    /** Selects tab INDEX of the shown part and returns its page once its list has loaded. */
    static Fragment tab(RegisterManageActivity manage, boolean teams, int index) {
        // The two parts live in separate fragment containers. The teams flag chooses the
        // container, and it also chooses the tab layout id and the pager id.
        Fragment part = manage.getSupportFragmentManager().findFragmentById(
                teams ? R.id.fragment_registermanage_team : R.id.fragment_registermanage_volunteers);
        ((TabLayout) part.getView().findViewById(teams ? R.id.team_tabs : R.id.tab_layout)).getTabAt(index).select();
        idle();
        // Pages are found through FragmentPagerAdapter's tag format "android:switcher:" + pager id
        // + ":" + position. For example, volunteer tab 1 is tagged
        // "android:switcher:<view_pager>:1".
        Fragment page = part.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + (teams ? R.id.team_pager : R.id.view_pager) + ":" + index);
        // The wait ends only once at least one data row is shown, so a tab whose list stays empty
        // never satisfies it.
        waitUntil(() -> rows(list(page)) > 0);
        return page;
    }

    static ListView list(Fragment page) {
        // Both page types keep a pull-to-refresh wrapper, and the ListView inside it carries the
        // header rows.
        return page instanceof ItemTeamFragment ? ((ItemTeamFragment) page).refreshListView.getRefreshableView()
                : ((ItemRegisterFragment) page).refreshListView.getRefreshableView();
    }

    static int rows(ListView list) {
        // The adapter's count includes headers, so they are subtracted. For example, one header
        // plus three entries gives a count of 4, and rows returns 3.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Data row I (from 0) as the list draws it, its buttons wired by the adapter. */
    static View row(ListView list, int i) {
        // Indexes are shifted by the header count, so i = 0 is the first data row whatever the
        // number of headers.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static String column(ListView list, int id) {
        StringBuilder all = new StringBuilder();
        // A ';' follows every row's text, so two rows give "A;B;" and no rows give "".
        for (int i = 0; i < rows(list); i++) all.append(text(row(list, i), id)).append(';');
        return all.toString();
    }

    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // The gesture is one down event at the horizontal centre, ten moves spaced 10 ms apart,
        // and an up event at 120 ms. For example, going from 20 to 400 moves 38 px per step.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, view.getWidth() / 2f, toY, 0));
        // Advancing the main looper's clock by one second lets the callbacks and animations
        // scheduled by the release run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls the list down; Robolectric runs the spinner's animation without View.onAnimationEnd, so that is played here. */
    static void swipe(SwipeRefreshLayout layout) throws Exception {
        drag(layout, 20, 400);
        // mCircleView is a private field of the support library's SwipeRefreshLayout. Calling
        // onAnimationEnd on it lets the layout finish what it does at the end of the spinner's
        // animation, which starts the refresh.
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(circle.get(layout));
    }

    /**
     * Ids are compared as strings, so the Integer 1003 matches an entry whose key holds 1003
     * either as a number or as text. The method returns that entry's state as a string, or null if
     * no entry matches.
     */
    String state(String list, String key, Object id) {
        // The lock guards the iteration against the server thread changing the same arrays.
        synchronized (server.state()) {
            for (Object o : server.state().getJSONArray(list)) {
                if (String.valueOf(((JSONObject) o).get(key)).equals(String.valueOf(id))) return ((JSONObject) o).getString("state");
            }
        }
        return null;
    }

    /** Types the fields into the title's search dialog and submits it. */
    static void search(RegisterManageActivity manage, String name, String phone, String email, String remark) {
        click(manage, R.id.btn_registermanage_search);
        // The title's search button opens the dialog, and the test reads it as the latest
        // AlertDialog that Robolectric recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_item_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_item_phone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.et_item_email)).setText(email);
        ((EditText) dialog.findViewById(R.id.et_item_remark)).setText(remark);
        dialog.findViewById(R.id.btn_item_save).performClick();
        idle();
        // Saving closes the dialog; a dialog still showing would mean the submit was not accepted.
        assertFalse(dialog.isShowing());
    }

    /** The search screen's result list once its rows show EXPECTED in the text view TEXT. */
    static ListView results(Activity found, int id, int text, String expected) {
        ListView list = ((PullToRefreshListView) found.findViewById(id)).getRefreshableView();
        // Only the exact joined text ends the wait, so an extra row or a missing row keeps it
        // waiting.
        waitUntil(() -> column(list, text).equals(expected));
        return list;
    }

    @Test
    public void volunteerTabsListTheirStatesAndARowOpensTheProfile() {
        RegisterManageActivity manage = openManage();
        ListView pending = list(tab(manage, false, 0));
        assertEquals("赵丽;王小明;", column(pending, R.id.id_number_tv));
        assertEquals(View.GONE, manage.findViewById(R.id.num).getVisibility());
        // Rows in the pending tab show the pass button, while rows in the passed tab hide it.
        assertEquals(View.VISIBLE, row(pending, 0).findViewById(R.id.pass_tv).getVisibility());
        ListView passed = list(tab(manage, false, 1));
        assertEquals("周敏;李志愿;陈管理;", column(passed, R.id.id_number_tv));
        assertEquals(View.GONE, row(passed, 0).findViewById(R.id.pass_tv).getVisibility());
        assertEquals("孙强;", column(list(tab(manage, false, 2)), R.id.id_number_tv));

        // Position 0 is the header, so position 1 opens the first data row's profile.
        pending.performItemClick(null, 1, 0);
        View info = follow(manage, RegisterInfoActivity.class).getWindow().getDecorView();
        assertEquals("赵丽", text(info, R.id.in_unick_name));
        assertEquals("女", text(info, R.id.info_gender));
        assertEquals("440304199812120044", text(info, R.id.id_card_code));
        assertEquals("zhao@volunteer.example", text(info, R.id.in_mail));
        assertEquals("13800000004", text(info, R.id.in_phone));
        assertEquals("福田区志愿者联合会", text(info, R.id.in_location));
        assertEquals("0小时", text(info, R.id.in_service_total));
    }

    @Test
    public void teamsPartListsItsTabsAndATeamRowOpensItsProfile() {
        RegisterManageActivity manage = openManage();
        click(manage, R.id.rb_registermanage_team);
        // Switching to teams hides the volunteer fragment rather than removing it.
        assertTrue(manage.getSupportFragmentManager().findFragmentById(R.id.fragment_registermanage_volunteers).isHidden());
        ListView pending = list(tab(manage, true, 0));
        assertEquals("荔湾青年志愿服务队;天河环保志愿队;", column(pending, R.id.tv_teamlistname));
        assertEquals("福田助学服务队;", column(list(tab(manage, true, 1)), R.id.tv_teamlistname));
        assertEquals("越秀夜跑服务队;", column(list(tab(manage, true, 2)), R.id.tv_teamlistname));

        pending.performItemClick(null, 1, 0);
        View info = follow(manage, RegisterInfoActivity.class).getWindow().getDecorView();
        assertEquals("王队长", text(info, R.id.in_unick_name));
        assertEquals("440103198505050077", text(info, R.id.id_card_code));
        assertEquals("lw@team.example", text(info, R.id.in_mail));
        assertEquals("13900000001", text(info, R.id.in_phone));
        // The team profile hides the section that applies only to volunteers.
        assertEquals(View.GONE, info.findViewById(R.id.volunteer_layout).getVisibility());
    }

    @Test
    public void aReviewMovesTheEntryToItsStatesList() throws Exception {
        RegisterManageActivity manage = openManage();
        ItemRegisterFragment page = (ItemRegisterFragment) tab(manage, false, 0);
        ListView pending = list(page);
        // Passing the second pending row sets that user's server state to "1". Rejecting later
        // gives "2", so the three tabs correspond to states 0, 1 and 2.
        row(pending, 1).findViewById(R.id.pass_tv).performClick();
        waitUntil(() -> "审核通过".equals(lastToast()));
        assertEquals("1", state("users", "userId", 1003));
        // The pending list keeps the passed entry until it is pulled to refresh, and only then
        // does just the other pending entry remain.
        swipe(page.mRefreshLayout);
        waitUntil(() -> column(pending, R.id.id_number_tv).equals("赵丽;"));
        assertTrue(column(list(tab(manage, false, 1)), R.id.id_number_tv).contains("王小明"));

        // The long press on position 1, the first data row, opens a dialog whose ok button rejects
        // that user.
        pending.getOnItemLongClickListener().onItemLongClick(pending, row(pending, 0), 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitUntil(() -> "2".equals(state("users", "userId", 1004)));
        ListView rejected = list(tab(manage, false, 2));
        // After the rejection, the newly rejected user is listed ahead of the one who was already
        // in that tab.
        waitUntil(() -> column(rejected, R.id.id_number_tv).equals("赵丽;孙强;"));

        click(manage, R.id.rb_registermanage_team);
        // The team row's no-pass button rejects team 2, which then heads the rejected teams tab.
        row(list(tab(manage, true, 0)), 1).findViewById(R.id.tv_no_pass).performClick();
        waitUntil(() -> "2".equals(state("teams", "teamid", 2)));
        assertEquals("天河环保志愿队;越秀夜跑服务队;", column(list(tab(manage, true, 2)), R.id.tv_teamlistname));
    }

    @Test
    public void pendingListLoadsMoreOnPullUpAndKeepsItsCache() throws Exception {
        synchronized (server.state()) {
            // Twelve pending users with ids 2010 to 2021 are added, with created values from 0
            // down to -11. Together with the two pending users already there, fourteen are
            // pending.
            for (int i = 0; i < 12; i++) {
                server.state().getJSONArray("users").add(JSONObject.parseObject("{\"userId\":\"20" + (10 + i)
                        + "\",\"loginName\":\"u" + i + "\",\"userName\":\"新人" + i + "\",\"gender\":1,\"areaId\":\"440103\",\"state\":0,\"created\":" + (-i) + "}"));
            }
        }
        RegisterManageActivity manage = openManage();
        ItemRegisterFragment page = (ItemRegisterFragment) tab(manage, false, 0);
        ListView pending = list(page);
        // The first page holds ten rows.
        assertEquals(10, rows(pending));
        // Scrolling to the last item lets the upward drag from 400 to 50 count as a pull-up. That
        // loads the remaining four users, bringing the total to 14.
        pending.setSelection(pending.getCount() - 1);
        idle();
        drag(page.refreshListView, 400, 50);
        waitUntil(() -> rows(pending) == 14);

        // With the server stopped, a new screen can only show what was cached, and that is the
        // first page of ten rows, not all fourteen.
        server.stop();
        RegisterManageActivity again = Robolectric.buildActivity(RegisterManageActivity.class).setup().get();
        ListView cached = list(tab(again, false, 0));
        assertEquals(10, rows(cached));
    }

    @Test
    public void volunteerSearchListsMatchesThatCanBeReviewedAndOpened() {
        RegisterManageActivity manage = openManage();
        tab(manage, false, 0);
        search(manage, "赵", "13800000004", "", "");
        SerachRegisterActivity found = follow(manage, SerachRegisterActivity.class);
        ListView results = results(found, R.id.register_refresh_list, R.id.tv_register_loginname, "赵丽;");

        // Each review button in a search result changes the server state: pass sets "1" and
        // no-pass sets "2". The third button, btn_register_del, opens the profile, as the
        // following lines assert.
        row(results, 0).findViewById(R.id.btn_register_pass).performClick();
        waitUntil(() -> "审核通过".equals(lastToast()));
        assertEquals("1", state("users", "userId", 1004));
        row(results, 0).findViewById(R.id.btn_register_nopass).performClick();
        waitUntil(() -> "审核不通过".equals(lastToast()));
        assertEquals("2", state("users", "userId", 1004));
        row(results, 0).findViewById(R.id.btn_register_del).performClick();
        assertEquals("赵丽", text(follow(found, RegisterInfoActivity.class).getWindow().getDecorView(), R.id.in_unick_name));
        // Position 1 skips the header and opens the first result's profile.
        results.performItemClick(null, 1, 0);
        assertEquals("13800000004", text(follow(found, RegisterInfoActivity.class).getWindow().getDecorView(), R.id.in_phone));
    }

    @Test
    public void teamSearchListsMatchesThatCanBeReviewedAndOpened() {
        RegisterManageActivity manage = openManage();
        click(manage, R.id.rb_registermanage_team);
        tab(manage, true, 0);
        search(manage, "天河", "林队长", "", "");
        SerachTeamActivity found = follow(manage, SerachTeamActivity.class);
        ListView results = results(found, R.id.team_refresh_list, R.id.tv_register_name, "天河环保志愿队;");

        row(results, 0).findViewById(R.id.btn_register_pass).performClick();
        waitUntil(() -> "审核通过".equals(lastToast()));
        assertEquals("1", state("teams", "teamid", 2));
        row(results, 0).findViewById(R.id.btn_register_nopass).performClick();
        waitUntil(() -> "审核不通过".equals(lastToast()));
        assertEquals("2", state("teams", "teamid", 2));
        row(results, 0).findViewById(R.id.btn_register_del).performClick();
        assertEquals("林队长", text(follow(found, RegisterInfoActivity.class).getWindow().getDecorView(), R.id.in_unick_name));
        results.performItemClick(null, 1, 0);
        assertEquals("13900000002", text(follow(found, RegisterInfoActivity.class).getWindow().getDecorView(), R.id.in_phone));
    }

    @Test
    public void searchFieldsReachTheServer() {
        RegisterManageActivity manage = openManage();
        tab(manage, false, 0);
        search(manage, "无此人", "", "", "");
        SerachRegisterActivity none = follow(manage, SerachRegisterActivity.class);
        // A name that matches nobody shows the count view and leaves no rows.
        waitUntil(() -> none.tvNum.getVisibility() == View.VISIBLE);
        assertEquals(0, rows(none.refreshListView.getRefreshableView()));
        // Each new search opens a fresh result screen, so follow is called again each time.
        search(manage, "王", "", "", "");
        results(follow(manage, SerachRegisterActivity.class), R.id.register_refresh_list, R.id.tv_register_loginname, "王小明;");
        search(manage, "", "13800000005", "", "");
        results(follow(manage, SerachRegisterActivity.class), R.id.register_refresh_list, R.id.tv_register_loginname, "孙强;");

        click(manage, R.id.rb_registermanage_team);
        tab(manage, true, 0);
        // Only the email and remark fields are filled, and together they still select a single
        // team. This shows that both fields are sent to the server.
        search(manage, "", "", "4403", "13900000003");
        results(follow(manage, SerachTeamActivity.class), R.id.team_refresh_list, R.id.tv_register_name, "福田助学服务队;");
    }
}
