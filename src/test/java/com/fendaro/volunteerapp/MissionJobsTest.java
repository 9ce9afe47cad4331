/*
 * Checks the mission screens against the test server: the list of one mission type with its filter
 * tabs, keyword and paging, the search screen, the mission detail with like, collect, dial and
 * sign-up, the shift picker and the calendar of extra dates, the collected list and its cache, the
 * row adapter's computed fields, and how tab choices turn into request parameters. Most tests seed
 * server.state() while holding its lock, build a screen from an intent made by intent(), wait for
 * rows, then act on views and check both the UI and the server state. pick drives the
 * ExpandTabView filter bar through its popup list, and subjects reads the subjects of the shown
 * mission rows in order.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.adapter.MissionAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.pup.view.ExpandTabView;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.activity.CalendarActivity;
import com.fendaro.volunteerapp.ui.activity.LikedCollectedActivity;
import com.fendaro.volunteerapp.ui.activity.MissionActivity;
import com.fendaro.volunteerapp.ui.activity.MissionTypeActivity;
import com.fendaro.volunteerapp.ui.activity.SerachMissionActivity;
import com.fendaro.volunteerapp.ui.activity.SignUpActivity;
import com.fendaro.volunteerapp.ui.activity.SignUpActivity2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;


public class MissionJobsTest extends AppTestCase {

    static ListView list(android.app.Activity a, int id) {
        // Unwraps the pull-to-refresh widget with the given id to its inner ListView.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The subjects of the mission rows, in order (the pull-to-refresh header is skipped). */
    static List<String> subjects(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Header and footer items are not MissionBean, so they drop out.
            if (item instanceof MissionBean) out.add(((MissionBean) item).getSubject());
        }
        return out;
    }

    /** Opens tab `tab` of the bar and taps row `row` of the list it drops down. */
    static void pick(ExpandTabView bar, int tab, int row) {
        bar.getChildAt(tab).performClick();
        ListView rows = (ListView) ((ViewGroup) bar.getPopupwindow().getContentView()).getChildAt(0);
        // The row view is taken from the popup list's adapter and clicked, which runs the row's
        // own click handler; idle then lets the reload start.
        rows.getAdapter().getView(row, null, rows).performClick();
        idle();
    }

    static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come as name/value pairs: ("missionId", "3") puts one extra. An odd count throws
        // on the missing value.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    MissionTypeActivity openType() {
        // Opens the type-1 list titled 社区服务. 300 ms of clock time passes before the rows are
        // awaited.
        MissionTypeActivity a = Robolectric.buildActivity(MissionTypeActivity.class,
                intent(MissionTypeActivity.class, "missionType", "1", "position", "社区服务")).setup().get();
        later(300);
        waitUntil(() -> !subjects(list(a, R.id.mission_list)).isEmpty());
        return a;
    }

    JSONObject mission(int id) {
        // Searches the live server state, so changes made through the returned object are what the
        // server serves next; null when no mission has that id.
        for (Object m : server.state().getJSONArray("missions")) {
            if (((JSONObject) m).getIntValue("missionId") == id) return (JSONObject) m;
        }
        return null;
    }

    void tap(View row) {
        row.performClick();
        idle();
    }

    @Test
    public void missionsOfATypeListLoadMoreTabsKeywordAndSearchButton() {
        synchronized (server.state()) {
            // Ten clones of mission 3 with ids 101 to 110, subject 讲座 plus the id, an empty
            // summary and browseCount 0. The list's top row becomes 讲座110.
            for (int id = 101; id <= 110; id++) {
                JSONObject copy = (JSONObject) mission(3).clone();
                server.state().getJSONArray("missions").add(copy.fluentPut("missionId", id).fluentPut("subject", "讲座" + id)
                        .fluentPut("summary", "").fluentPut("browseCount", 0));
            }
        }
        MissionTypeActivity a = openType();
        ListView list = list(a, R.id.mission_list);
        SwipeRefreshLayout swipe = a.findViewById(R.id.mssswiperefreshlayout);
        assertEquals("社区服务", ((TextView) a.findViewById(R.id.tv_navigation_title)).getText().toString());
        assertEquals(10, subjects(list).size());
        assertEquals("讲座110", subjects(list).get(0));
        assertTrue(list.findViewById(R.id.mission_subject).getWidth() > 0); // the row's text column shows
        assertFalse(swipe.isRefreshing());
        assertTrue(swipe.isEnabled()); // at the top of the list pull-down refreshes

        // Scrolling to the last row puts the list at its end, where a drag loads the next page.
        list.setSelection(list.getCount() - 1);
        idle();
        synchronized (server.state()) {
            server.state().getJSONArray("missions").add("broken"); // the next page's request fails
        }
        // The drag helper from RegisterManageJobsTest pulls at the end of the list. With the
        // broken entry present, the request fails and 服务器内部错误 is toasted.
        RegisterManageJobsTest.drag(a.refreshListView, 400, 50);
        waitUntil(() -> "服务器内部错误".equals(lastToast()));
        synchronized (server.state()) {
            server.state().getJSONArray("missions").remove("broken");
        }
        RegisterManageJobsTest.drag(a.refreshListView, 400, 50); // a drag at the end loads the next page, the failed one again
        // With the entry removed the retry loads page two, adding two rows to reach twelve.
        waitUntil(() -> subjects(list).size() == 12);
        assertEquals("社区敬老院探访", subjects(list).get(11));

        ExpandTabView bar = a.findViewById(R.id.expandtab_view);
        pick(bar, 1, 2); // 人气最多
        // A sort choice reloads from page one, so the count falls back to ten.
        waitUntil(() -> subjects(list).size() == 10 && subjects(list).get(0).equals("社区敬老院探访"));
        assertEquals("人气最多", bar.getTitle(1));

        // The keyword is sent with the see_invis button and narrows the list to one row. The text
        // is cleared before the next filter is picked.
        type(a, R.id.edit, "图书馆");
        click(a, R.id.see_invis);
        waitUntil(() -> subjects(list).equals(List.of("图书馆阅读推广")));
        type(a, R.id.edit, "");

        pick(bar, 2, 4); // 亲子项目
        waitUntil(() -> subjects(list).equals(List.of("儿童安全教育课堂")));
        assertEquals("亲子项目", bar.getTitle(2));

        // The right navigation button opens the search screen and passes on this list's
        // missionType.
        click(a, R.id.btn_navigation_right);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SerachMissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("missionType"));
    }

    @Test
    public void missionSearchTabsAndKeyword() {
        SerachMissionActivity s = Robolectric.buildActivity(SerachMissionActivity.class,
                intent(SerachMissionActivity.class, "missionType", "1")).setup().get();
        later(300);
        ListView list = list(s, R.id.pull_refresh_list);
        // The type-1 search screen first lists two missions. The keyword, the category tab and the
        // family tab each narrow the rows.
        waitUntil(() -> subjects(list).equals(List.of("图书馆阅读推广", "社区敬老院探访")));

        type(s, R.id.et_search, "敬老");
        click(s, R.id.iv_more);
        waitUntil(() -> subjects(list).equals(List.of("社区敬老院探访")));
        type(s, R.id.et_search, "");

        ExpandTabView bar = s.findViewById(R.id.v_expandtab_view);
        pick(bar, 1, 2); // 助老助残
        waitUntil(() -> subjects(list).equals(List.of("城市马拉松赛事服务")));
        pick(bar, 3, 4); // 亲子项目
        waitUntil(() -> subjects(list).equals(List.of("珠江边环保清洁行动")));
        assertEquals("亲子项目", bar.getTitle(3));
    }

    @Test
    public void missionDetailFieldsLikeCollectCallAndDirectSignUp() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MissionTypeActivity type = openType();
        ListView rows = list(type, R.id.mission_list);
        View row = rows.getChildAt(1); // 图书馆阅读推广's row as shown
        // Each entry is {button id, pressed drawable, plain drawable}. Two clicks expect pressed
        // and then plain, both on the shown row and on a freshly inflated one, so the adapter's
        // data must have changed as well.
        int[][] buttons = {{R.id.like_image, R.drawable.common_like_pressed_new, R.drawable.common_like_new},
                {R.id.collect_image, R.drawable.common_collection_pressed_new, R.drawable.collect_pressed}};
        for (int[] b : buttons) {
            for (int shown : new int[]{b[1], b[2]}) { // on, then off again: the server toggles, the row and a redraw follow
                row.findViewById(b[0]).performClick();
                waitUntil(() -> icon(row, b[0], b[1], b[2]) == shown && icon(rows.getAdapter().getView(1, null, rows), b[0], b[1], b[2]) == shown);
            }
        }
        rows.performItemClick(null, 1, 0); // 图书馆阅读推广, no shift dates
        MissionActivity m = follow(type, MissionActivity.class);
        TextView title = m.findViewById(R.id.titleText);
        waitUntil(() -> "图书馆阅读推广".equals(title.getText().toString()));
        // The call, address and organiser lines come from mission 3 in the server state.
        assertEquals("0755-83000003", ((TextView) m.findViewById(R.id.callText)).getText().toString());
        assertEquals("地　　址：福田区图书馆", ((TextView) m.findViewById(R.id.timeText)).getText().toString());
        assertEquals("发布组织：福田区志愿者联合会", ((TextView) m.findViewById(R.id.descText)).getText().toString());
        TextView likes = m.findViewById(R.id.likeCountText), collects = m.findViewById(R.id.collectCountText);
        assertEquals("0", likes.getText().toString());

        // Each like click toggles on the server: user id 1002 is added to likedBy, then removed,
        // and the shown count follows.
        click(m, R.id.likeButton);
        waitUntil(() -> "1".equals(likes.getText().toString()));
        assertTrue(mission(3).getJSONArray("likedBy").contains("1002"));
        click(m, R.id.likeButton);
        waitUntil(() -> "0".equals(likes.getText().toString()));
        assertFalse(mission(3).getJSONArray("likedBy").contains("1002"));
        click(m, R.id.collectButton);
        waitUntil(() -> "1".equals(collects.getText().toString()));
        assertTrue(mission(3).getJSONArray("collectedBy").contains("1002"));

        // Tapping the phone line starts ACTION_DIAL with a tel: URI, which opens the dialer
        // without placing a call.
        click(m, R.id.callText);
        Intent dial = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-83000003", dial.getDataString());

        TextView signUp = m.findViewById(R.id.signUpButton);
        // Sign-up goes straight to the server here. The button flips to 取消报名 and one sign-up for
        // mission 3 exists, then a second click withdraws it.
        click(m, R.id.signUpButton);
        waitUntil(() -> "取消报名".equals(signUp.getText().toString()));
        assertEquals("报名成功", lastToast());
        assertEquals(1, server.state().getJSONArray("signUps").stream().filter(s -> ((JSONObject) s).getIntValue("missionId") == 3).count());
        click(m, R.id.signUpButton);
        waitUntil(() -> "报名".equals(signUp.getText().toString()));
        assertEquals("取消报名成功", lastToast());
        assertEquals(0, server.state().getJSONArray("signUps").stream().filter(s -> ((JSONObject) s).getIntValue("missionId") == 3).count());
    }

    @Test
    public void likeWhileLoggedOutOpensLoginAndSendsNothing() {
        // While logged out, a like opens login and leaves both the shown count and the server's
        // likedBy untouched.
        MissionActivity m = Robolectric.buildActivity(MissionActivity.class, intent(MissionActivity.class, "missionId", "3")).setup().get();
        waitUntil(() -> "图书馆阅读推广".equals(((TextView) m.findViewById(R.id.titleText)).getText().toString()));
        click(m, R.id.likeButton);
        later(500);
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", ((TextView) m.findViewById(R.id.likeCountText)).getText().toString());
        assertTrue(mission(3).getJSONArray("likedBy").isEmpty());
    }

    /** The shift rows of the sign-up page now shown (each holds its own check box). */
    static List<View> shiftRows(ListView list, int box) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows containing the check box count, which skips headers and any row that is
            // not a shift.
            if (list.getChildAt(i).findViewById(box) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void signUpPicksExactlyOneShiftOfADateTab() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        // Mission 1 has shift dates, so its sign-up button opens the shift page with one tab per
        // date.
        MissionActivity m = Robolectric.buildActivity(MissionActivity.class, intent(MissionActivity.class, "missionId", "1")).setup().get();
        waitUntil(() -> "报名".equals(((TextView) m.findViewById(R.id.signUpButton)).getText().toString()));
        click(m, R.id.signUpButton);
        SignUpActivity s = follow(m, SignUpActivity.class);
        TabLayout tabs = s.findViewById(R.id.tablayout);
        waitUntil(() -> tabs.getTabCount() == 2);
        later(400);
        ListView list = list(s, R.id.pull_refresh_list);
        waitUntil(() -> shiftRows(list, R.id.add_flight_box).size() == 2);
        List<View> rows = shiftRows(list, R.id.add_flight_box);
        assertEquals("上午班 陪伴长者", ((TextView) rows.get(0).findViewById(R.id.sign_up_caption)).getText().toString());

        // Submitting with nothing ticked is refused with a toast.
        click(s, R.id.tv_make_sure);
        assertEquals("还未选择班次", lastToast());
        tap(rows.get(0));                                   // the row itself
        // a recycled row shows the tick of the shift it is bound to
        int first = list.getHeaderViewsCount();
        // Rebinding the first row's view to position first + 1 shows that shift unticked, and to
        // position first shows it ticked. The tick therefore belongs to the shift, not to the
        // recycled view.
        assertFalse(((CheckBox) list.getAdapter().getView(first + 1, rows.get(0), list).findViewById(R.id.add_flight_box)).isChecked());
        assertTrue(((CheckBox) list.getAdapter().getView(first, rows.get(0), list).findViewById(R.id.add_flight_box)).isChecked());
        tap(rows.get(1).findViewById(R.id.add_flight_box)); // the second row's box
        assertTrue(((CheckBox) rows.get(0).findViewById(R.id.add_flight_box)).isChecked());
        assertTrue(((CheckBox) rows.get(1).findViewById(R.id.add_flight_box)).isChecked());
        // With two shifts ticked the submit is refused, since only one shift may be sent.
        click(s, R.id.tv_make_sure);
        assertEquals("只能提交一个班次", lastToast());
        // Tapping the second row again unticks it, leaving the first shift, which the server
        // records as flightId 11.
        tap(rows.get(1));
        assertFalse(((CheckBox) rows.get(1).findViewById(R.id.add_flight_box)).isChecked());
        click(s, R.id.tv_make_sure);
        waitUntil(() -> "报名成功".equals(lastToast()));
        JSONObject mine = (JSONObject) server.state().getJSONArray("signUps").stream()
                .filter(x -> ((JSONObject) x).getIntValue("missionId") == 1 && "1002".equals(((JSONObject) x).getString("userId"))).findFirst().get();
        assertEquals(11, mine.getIntValue("flightId"));
    }

    static void touch(View v, int action, float x, float y, long downTime, long at) {
        // Unlike LockJobsTest's touch, the event time is given, so a gesture can be spread over a
        // chosen span.
        MotionEvent e = MotionEvent.obtain(downTime, at, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static int pixel(View v, float x, float y) {
        // Renders the whole view into a bitmap of its size and reads one ARGB pixel. The
        // coordinates must lie inside the view.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel((int) x, (int) y);
    }

    @Test
    public void moreDatesCalendarOpensADateToSubmitOrWithdraw() {
        synchronized (server.state()) {
            JSONArray flights = mission(1).getJSONArray("flights");
            // Three extra shifts copied from flight index 2, dated 5, 6 and 7 days from today with
            // ids 75, 76 and 77. %tF formats the date as yyyy-MM-dd.
            for (int day = 5; day <= 7; day++) {
                JSONObject f = (JSONObject) flights.getJSONObject(2).clone();
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, day);
                flights.add(f.fluentPut("flightId", 70 + day).fluentPut("date", String.format("%tF", c)));
            }
        }
        login(VOLUNTEER, VOLUNTEER_PWD);
        SignUpActivity s = Robolectric.buildActivity(SignUpActivity.class, intent(SignUpActivity.class, "missionId", "1")).setup().get();
        waitUntil(() -> s.findViewById(R.id.tv_more).getVisibility() == View.VISIBLE);
        click(s, R.id.tv_more);
        CalendarActivity cal = follow(s, CalendarActivity.class);
        View view = cal.findViewById(R.id.calendarView);
        // The calendar is split into a 7x7 grid: a header row, then six week rows, each cell
        // width/7 by height/7. r is 40% of the smaller side.
        float cell = view.getWidth() / 7f, rowH = view.getHeight() / 7f, r = Math.min(cell, rowH) * 0.4f;
        Calendar day = Calendar.getInstance();
        // Two passes: step 0 checks today, and step 7 moves a week ahead to the 7-day shift (id
        // 77) and taps it.
        for (int step = 0; step <= 7; step += 7) {
            if (step > 0) day.add(Calendar.DAY_OF_MONTH, step);
            // When today + 7 falls in the next month, the calendar is first swiped right to left
            // across its middle.
            if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH) && step > 0) { // swipe to the next month
                long t = SystemClock.uptimeMillis();
                touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.9f, rowH * 3, t, t);
                touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5f, rowH * 3, t, t + 10);
                touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.1f, rowH * 3, t, t + 20);
            }
            Calendar first = (Calendar) day.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            // Grid position is the weekday of the 1st (Sunday = 0) plus the day of month minus 1.
            // If the 1st is a Wednesday (DAY_OF_WEEK 4), the 10th is at 3 + 9 = 12: column 5, week
            // row 1, centred at x = 5.5 cells and y = 2.5 rows.
            int pos = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
            float x = cell * (pos % 7 + 0.5f), y = rowH * (pos / 7 + 1.5f);
            // The colour is sampled 0.75 r to the right of the cell centre, inside the drawn
            // radius.
            assertEquals(step == 0 ? 0xFFDA4453 : 0xFFCCCCCC, pixel(view, x + r * 0.75f, y)); // today, then the more date
            // Only the date a week ahead is tapped, with a 50 ms down/up, which opens
            // SignUpActivity2 for that date.
            if (step > 0) {
                long t = SystemClock.uptimeMillis();
                touch(view, MotionEvent.ACTION_DOWN, x, y, t, t);
                touch(view, MotionEvent.ACTION_UP, x, y, t, t + 50);
            }
        }
        SignUpActivity2 s2 = follow(cal, SignUpActivity2.class);
        later(400);
        ListView list = list(s2, R.id.pull_refresh_listview);
        // That date has one shift. Ticking it and submitting signs up flight 77, and the cancel
        // button then withdraws it.
        waitUntil(() -> shiftRows(list, R.id.isCheck).size() == 1);
        tap(shiftRows(list, R.id.isCheck).get(0));
        assertTrue(((CheckBox) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.isCheck)).isChecked());
        click(s2, R.id.tv_make_sure);
        waitUntil(() -> "报名成功".equals(lastToast()));
        assertTrue(server.state().getJSONArray("signUps").stream().anyMatch(x -> ((JSONObject) x).getIntValue("flightId") == 77));
        click(s2, R.id.tv_cannel);
        waitUntil(() -> "取消报名成功".equals(lastToast()));
        assertFalse(server.state().getJSONArray("signUps").stream().anyMatch(x -> ((JSONObject) x).getIntValue("flightId") == 77));
    }

    @Test
    public void collectedListOpensDetailCancelsByLongPressAndIsCached() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radiogroup)).getChildAt(3).performClick();
        idle();
        click(main, R.id.ll_my_collect);
        LikedCollectedActivity c = follow(main, LikedCollectedActivity.class);
        later(1100);
        ListView list = list(c, R.id.pull_listView);
        waitUntil(() -> subjects(list).equals(List.of("社区敬老院探访", "城市马拉松赛事服务")));

        // Position 2 is the second data row after the header, mission 4, opened with its id as a
        // string extra.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(c).getNextStartedActivity();
        assertEquals(MissionActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("missionId"));

        // A long press on position 1 opens a confirm dialog. Its OK removes mission 1's collect on
        // the server and drops the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        idle();
        shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOn(R.id.okBtn);
        waitUntil(() -> subjects(list).equals(List.of("城市马拉松赛事服务")));
        assertEquals("已取消收藏", lastToast());
        assertFalse(mission(1).getJSONArray("collectedBy").contains("1002"));

        // With both listed collects now gone from the server, rows shown on the second visit can
        // only come from the cache.
        synchronized (server.state()) {
            mission(4).getJSONArray("collectedBy").remove("1002");
        }
        LikedCollectedActivity again = Robolectric.buildActivity(LikedCollectedActivity.class,
                intent(LikedCollectedActivity.class, "collect", c.getIntent().getStringExtra("collect"))).setup().get();
        later(1100);
        ListView list2 = list(again, R.id.pull_listView);
        // Waiting until the spinner stops means the server's answer has been handled before the
        // rows are compared.
        waitUntil(() -> !((SwipeRefreshLayout) again.findViewById(R.id.swipeRefresh)).isRefreshing());
        assertEquals(List.of("社区敬老院探访", "城市马拉松赛事服务"), subjects(list2)); // the first visit's rows, from the cache
    }

    static View row(MissionAdapter adapter, String json) {
        // Replaces the adapter's items with one bean parsed from the JSON, then inflates its row
        // with a null convertView into a throwaway ListView parent.
        adapter.setItems(new ArrayList<>(List.of(JSON.parseObject(json, MissionBean.class))));
        return adapter.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
    }

    /** The drawable resource the row's image view shows, of the two given. */
    static int icon(View row, int id, int... choices) {
        // Drawables from the same resource share a ConstantState, so comparing them identifies the
        // resource; returns 0 when none of the choices match.
        android.graphics.drawable.Drawable.ConstantState shown = ((android.widget.ImageView) row.findViewById(id)).getDrawable().getConstantState();
        for (int res : choices) {
            if (shown.equals(RuntimeEnvironment.getApplication().getDrawable(res).getConstantState())) return res;
        }
        return 0;
    }

    @Test
    public void missionRowDaysLeftRatingDistanceDeadlineAndIcons() {
        MissionAdapter adapter = new MissionAdapter(RuntimeEnvironment.getApplication());
        // The bean's times are epoch milliseconds given as strings, and day is 86,400,000 ms.
        long now = System.currentTimeMillis(), day = 86400000L;
        // An end 3.5 days ahead shows 3天, the half day dropped, and the deadline shows only its
        // date part.
        View r = row(adapter, "{endDateString:'" + (now + 3 * day + day / 2) + "',startDateString:'0',applyDeadlineString:'2016-05-01 12:00:00',"
                + "missionImgSmall:'" + server.baseUrl() + "/VolunteerService/upload/mission_1.png'}");
        android.widget.ImageView image = r.findViewById(R.id.mission_img);
        waitUntil(() -> image.getDrawable() != null);
        assertEquals("3天", text(r, R.id.days_left) + text(r, R.id.day_unit));
        assertEquals(View.INVISIBLE, r.findViewById(R.id.mission_stars).getVisibility());
        assertEquals("截止时间：2016-05-01", text(r, R.id.mission_deadline));
        // 400 days ahead shows as >1年, and with no deadline field the row says 待确定.
        r = row(adapter, "{endDateString:'" + (now + 400 * day) + "',startDateString:'0'}");
        assertEquals(">1年", text(r, R.id.days_left) + text(r, R.id.day_unit));
        assertEquals("截止时间：待确定", text(r, R.id.mission_deadline));
        // Each pair is {applyAccepted, stars}. Each cut-off, at 20, 200, 500 and 1000, adds a star
        // for values above it: 201 gives 3, while 200 gives 2.
        int[][] accepted = {{1001, 5}, {1000, 4}, {501, 4}, {500, 3}, {201, 3}, {200, 2}, {21, 2}, {20, 1}, {0, 1}};
        for (int[] a : accepted) {
            // An end date one day in the past hides the days-left field and shows the rating
            // instead.
            r = row(adapter, "{endDateString:'" + (now - day) + "',startDateString:'0',applyAccepted:" + a[0] + "}");
            assertEquals(View.INVISIBLE, r.findViewById(R.id.days_left).getVisibility());
            assertEquals(a[0] + " accepted", a[1], ((android.widget.RatingBar) r.findViewById(R.id.mission_stars)).getRating(), 0);
        }

        // Distance is measured from LocationHelper's static position. city is reset to null at the
        // end because static fields outlive the test.
        LocationHelper.city = "广州市";
        LocationHelper.latitude = 23.13;
        LocationHelper.longitude = 113.26;
        // A mission at 23, 113 is close enough to show its distance in km with a decimal, and
        // isLiked and isCollected of 1 show the pressed icons.
        r = row(adapter, "{endDateString:'0',startDateString:'1',latitude:23,longitude:113,isLiked:1,isCollected:1}");
        assertTrue(text(r, R.id.mission_distance).matches("\\d+\\.\\d+km"));
        assertEquals(View.VISIBLE, r.findViewById(R.id.mission_distance).getVisibility());
        assertEquals(R.drawable.common_like_pressed_new, icon(r, R.id.like_image, R.drawable.common_like_new, R.drawable.common_like_pressed_new));
        assertEquals(R.drawable.common_collection_pressed_new, icon(r, R.id.collect_image, R.drawable.collect_pressed, R.drawable.common_collection_pressed_new));
        r = row(adapter, "{endDateString:'0',startDateString:'1',latitude:22,longitude:114}"); // about 120 km away
        // Too far away, the distance is hidden; without the flags the plain icons show.
        assertEquals(View.GONE, r.findViewById(R.id.mission_distance).getVisibility());
        assertEquals(R.drawable.common_like_new, icon(r, R.id.like_image, R.drawable.common_like_new, R.drawable.common_like_pressed_new));
        assertEquals(R.drawable.collect_pressed, icon(r, R.id.collect_image, R.drawable.collect_pressed, R.drawable.common_collection_pressed_new));
        LocationHelper.city = null;
    }

    @Test
    public void tabChoicesReachTheRequest() {
        MissionTypeActivity a = openType();
        ExpandTabView bar = a.findViewById(R.id.expandtab_view);
        pick(bar, 2, 1); // 最近一周
        // getKeyWordParams(page 1, size 10) returns the request parameters built from the current
        // tab choices.
        Map<String, String> p = a.getKeyWordParams(1, 10);
        assertEquals("1|0", p.get("findDate") + "|" + p.get("isFamily"));
        pick(bar, 2, 4); // 亲子项目: the time range stays
        p = a.getKeyWordParams(1, 10);
        assertEquals("1|1", p.get("findDate") + "|" + p.get("isFamily"));
        pick(bar, 2, 5); // 非亲子项目
        assertEquals("0", a.getKeyWordParams(1, 10).get("isFamily"));
        pick(bar, 1, 1); // 最受欢迎
        assertEquals("1", a.getKeyWordParams(1, 10).get("intelligentSort"));
        assertEquals("1", a.getKeyWordParams(1, 10).get("missionType"));

        // The first area row sends districtId and no name. Once the area list grows, a province
        // row is sent by districtName with no id, and 附近 sends an empty districtId.
        pick(bar, 0, 1); // 地球
        p = a.getKeyWordParams(1, 10);
        assertEquals("地球", bar.getTitle(0));
        assertTrue(p.containsKey("districtId") && !p.containsKey("districtName"));
        ListView areas = (ListView) ((ViewGroup) bar.getPopupwindow().getContentView()).getChildAt(0);
        waitUntil(() -> areas.getAdapter().getCount() > 2);
        pick(bar, 0, 2); // 广东省: sent by name
        p = a.getKeyWordParams(1, 10);
        assertEquals("广东省", bar.getTitle(0));
        assertEquals("广东省", p.get("districtName"));
        assertNull(p.get("districtId"));
        pick(bar, 0, 0); // 附近
        assertEquals("附近", bar.getTitle(0));
        assertEquals("", a.getKeyWordParams(1, 10).get("districtId"));

        SerachMissionActivity s = Robolectric.buildActivity(SerachMissionActivity.class,
                intent(SerachMissionActivity.class, "missionType", "1")).setup().get();
        ExpandTabView bar2 = s.findViewById(R.id.v_expandtab_view);
        // On the search screen the category tab sends its row position as missionType, and row 0
        // sends an empty one.
        pick(bar2, 1, 3); // 环境保护: its position
        assertEquals("3", s.getParams(1, 10).get("missionType"));
        pick(bar2, 1, 0); // 全部分类
        assertEquals("", s.getParams(1, 10).get("missionType"));
        pick(bar2, 2, 3); // 离我最近
        assertEquals("3", s.getParams(1, 10).get("intelligentSort"));
        // 最近一个月 at row 2 sets findDate 2, and the family row picked after it keeps that range.
        pick(bar2, 3, 2); // 最近一个月
        pick(bar2, 3, 4); // 亲子项目
        p = s.getParams(1, 10);
        assertEquals("2|1", p.get("findDate") + "|" + p.get("isFamily"));
    }
}
