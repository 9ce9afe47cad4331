/*
 * Drives the app-lock screens end to end under Robolectric: first-time setup of a gesture pattern
 * and security question from the main screen's lock tile, later unlocks and the forgot-password
 * reset, changes from the settings screen, ticking apps in the lock grid, the running-task watcher
 * service, and the question form's input checks. Patterns are entered by draw, which turns a
 * string of cells 1-9 into one touch gesture on the pattern view. front replaces the task list
 * ActivityManager reports, so a test chooses which package the watcher sees on top. Each test
 * starts from an empty lock store because freshLockStore runs first, and setLock stores a pattern
 * plus question directly when a test needs a lock that is already configured.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.api.applock.AppLockQuery;
import com.ixletra.api.applock.activity.AppLockActivity;
import com.ixletra.api.applock.entity.AppItem;
import com.ixletra.api.database.DatabaseHelper;
import com.ixletra.api.database.DatabaseOperations;
import com.ixletra.api.database.SecurityQuestionStore;
import com.ixletra.api.optimization.activity.OptimizationActivity;
import com.ixletra.api.privatesapce.widget.LockPatternView;
import com.ixletra.api.privatesapce.widget.PatternListener;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.service.RunningTasksService;
import com.ixletra.api.test.TestActivity;
import com.ixletra.api.ui.lock.AppInnerUnlockActivity;
import com.ixletra.api.ui.lock.AppUnlockActivity;
import com.ixletra.api.ui.lock.PatternManager;
import com.ixletra.api.ui.lock.PrivacyManager;
import com.ixletra.api.ui.privacyshield.activity.LockPatternActivity;
import com.ixletra.api.ui.privacyshield.activity.SecqaaActivity;
import com.ixletra.api.ui.privacyshield.activity.StrongBoxSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.Collections;

/** Jobs: the app-lock module (gesture pattern, security question, app-lock list, watcher, unlock screens). */
public class LockJobsTest extends AppTestCase {
    /**
     * setLock stores QUESTION and ANSWER, and the setup test picks QUESTION from the dialog and
     * types ANSWER. NOTES is the package installApp registers as a launchable app.
     */
    static final String QUESTION = "您的出生地是？", ANSWER = "杭州", NOTES = "com.example.notes";

    /**
     * Runs before each test, so a pattern or question saved by one test cannot send the next one
     * into the unlock flow instead of the setup flow.
     */
    @Before
    public void freshLockStore() {
        // the module's files and its pooled database outlive a test
        new File(DatabaseHelper.appLockPath).delete();
        new File(DatabaseHelper.securityQaPath).delete();
        // The AppLock table rows are cleared as well, with null selection arguments, so no locked
        // package carries over from an earlier test.
        DatabaseOperations.delete("AppLock", null, null);
    }

    /**
     * All events of one gesture share the caller's down time, as MotionEvent expects. Each event
     * is recycled after dispatch because MotionEvent.obtain takes it from a pool.
     */
    static void touch(View v, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Draws cells 1-9 on the screen's LockPatternView with touch events, once its reset timer lets it take input. */
    static void draw(Activity a, String cells) {
        LockPatternView v = a.findViewById(ResId.alp_lpa_lockPattern);
        // The flag is read by reflection with the field helper, since a pattern drawn while it is
        // false would not register.
        waitUntil(() -> (Boolean) field(v, "inputEnabled"));
        // pointSize is filled in while the view draws, so while it is still zero one draw onto a
        // throwaway 8x8 bitmap is forced before the geometry is read.
        if ((Integer) field(v, "pointSize") == 0) v.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Three cells of pointSize and four equal gaps share screenWidth, so pad = (screenWidth -
        // 3 * point) / 4. For example, screenWidth 1080 and point 240 give pad 90, and the columns
        // start at 90, 420 and 750.
        int point = (Integer) field(v, "pointSize"), pad = ((Integer) field(v, "screenWidth") - 3 * point) / 4;
        assertTrue(3 * point + 4 * pad <= Math.min(v.getWidth(), v.getHeight())); // all nine cells inside the view
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            // Cell '1' maps to index 0 and '9' to 8; n % 3 is the column and n / 3 the row. With
            // the numbers above, '6' (n = 5) is touched at x = 90 + 2 * 330 + 120 = 870 and y = 90
            // + 330 + 120 = 540.
            int n = cells.charAt(i) - '1';
            // Only the first cell gets ACTION_DOWN and the rest are MOVE events of the same
            // gesture, so the view joins them into one pattern.
            touch(v, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    pad + (n % 3) * (point + pad) + point / 2, pad + (n / 3) * (point + pad) + point / 2);
        }
        // The UP ends the gesture, and idle then lets the screen handle the finished pattern and
        // update its prompt.
        touch(v, down, MotionEvent.ACTION_UP, 0, 0);
        idle();
    }

    /**
     * Returns the prompt line, where each screen reports the outcome of a drawn pattern.
     */
    static String info(Activity a) {
        return ((TextView) a.findViewById(ResId.alp_lpa_text_info)).getText().toString();
    }

    /** The main screen on its recommend tab, the lock tile tapped: returns the request MainActivity sent. */
    static Intent tapLockTile(MainActivity main) {
        // Child 4 of the radio group is the tab holding the lock tile. idle lets the tab switch
        // finish before the tile is looked up.
        main.radioGroup.getChildAt(4).performClick();
        idle();
        main.findViewById(R.id.layout_lock).performClick();
        // Peeking rather than taking leaves the started intent queued for the caller's next step.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The pattern screen is started for a result with request code 2. Tests later replay a
        // result for this same intent through receiveResult.
        assertEquals(2, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        return request;
    }

    static void setLock(String pattern) {
        // Saves the pattern under the same first argument, 2, used elsewhere in this file, then
        // stores a question with its answer. This is the configured state the setup flow leaves,
        // so tests can begin on the unlock path.
        PatternManager.savePassword(2, pattern);
        SecurityQuestionStore.saveQuestionAndAnswer(QUESTION, ANSWER);
    }

    /**
     * Registers a fake package with a MAIN/LAUNCHER activity named pkg + ".Main" in the shadow
     * package manager. It is then queried like any launchable app and appears in the lock grid
     * under the given label.
     */
    static void installApp(String pkg, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Waits for the app-lock grid and returns the position of the package's tile. */
    static int tile(AppLockActivity list, String pkg) {
        GridView grid = list.findViewById(ResId.gv_grid);
        // The grid gets its adapter only after the apps have loaded, so the count is read only
        // once the adapter exists.
        waitUntil(() -> grid.getAdapter() != null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (pkg.equals(((AppItem) grid.getAdapter().getItem(i)).getPackageName())) return i;
        }
        // A missing package fails the test here with its name, instead of returning a position
        // that later calls would misuse.
        throw new AssertionError(pkg + " not listed");
    }

    /** The task in front, as ActivityManager reports it. */
    static void front(String pkg, String cls) {
        // Replaces the whole task list with a single task whose top activity is pkg/cls. The
        // watcher test moves the front app this way.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, cls);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    static void back(Activity a) {
        // Only the ACTION_DOWN of BACK is sent. idle then runs whatever the key posted before the
        // caller checks the outcome.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void firstUseSetsPatternThenQuestionThenOpensAppLockList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent request = tapLockTile(main);
        LockPatternActivity lock = follow(main, LockPatternActivity.class);
        assertEquals("设置密码", text(lock, ResId.txt_title));
        assertEquals(View.GONE, lock.findViewById(ResId.tv_forget_password).getVisibility());
        // Three cells are below the four-cell minimum, so the pattern is refused and the screen
        // still asks for a first pattern.
        draw(lock, "123");
        assertEquals("至少连接4个点，请重新绘制", info(lock));
        // First valid pattern. The next one drawn is taken as its confirmation.
        draw(lock, "1235");
        assertEquals("请确认手势密码", info(lock));
        // A mismatching confirmation shows the error, and after 1000 ms of clock time the screen
        // falls back to asking for a new first pattern.
        draw(lock, "1256");
        assertEquals("两次绘制的手势密码不一致", info(lock));
        later(1000);
        assertEquals("请重新设置手势密码", info(lock));
        // This first pattern is thrown away by the button below, so the next two draws count as a
        // new pattern and its confirmation, not as confirmations of 1478.
        draw(lock, "1478");
        click(lock, ResId.alp_lpa_button_cancel); // "重试" starts over
        assertFalse(lock.isFinishing());
        draw(lock, "1235");
        draw(lock, "1235");
        assertTrue(lock.isFinishing());
        assertEquals("1235", PatternManager.loadPassword().password);
        // The file check shows the pattern reached storage, which freshLockStore deletes again
        // before the next test.
        assertTrue(new File(DatabaseHelper.appLockPath).exists());

        // Setup continues on the question screen, started from the pattern screen and not from
        // MainActivity.
        SecqaaActivity secqaa = follow(lock, SecqaaActivity.class);
        assertEquals("设置密保", text(secqaa, ResId.txt_title));
        click(secqaa, ResId.iv_more);
        // The question is chosen from the list dialog that the more icon opens, not typed.
        AlertDialog issues = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(issues).clickOnItem(2);
        assertEquals(QUESTION, text(secqaa, ResId.et_issue));
        type(secqaa, ResId.et_answer, ANSWER);
        click(secqaa, ResId.btn_ok);
        assertTrue(secqaa.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(secqaa).getResultCode());
        assertEquals(ANSWER, SecurityQuestionStore.load().answer);

        // FORWARD_RESULT: the question screen's result reaches MainActivity under the pattern's request
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        // MainActivity opens the lock list only once the forwarded RESULT_OK arrives, and both
        // pattern and question now count as set.
        follow(main, AppLockActivity.class);
        assertTrue(PrivacyManager.isPasswordSet());
    }

    @Test
    public void appLockListStoresTickedApp() {
        installApp(NOTES, "记事本");
        AppLockActivity list = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        int pos = tile(list, NOTES);
        assertEquals(View.GONE, list.findViewById(ResId.pb_loading).getVisibility());
        GridView grid = list.findViewById(ResId.gv_grid);
        // getView with a null convertView inflates a fresh tile, so its icon shows the state bound
        // at this moment; no choice drawable means not locked.
        View tile = grid.getAdapter().getView(pos, null, grid);
        assertEquals("记事本", ((TextView) tile.findViewById(ResId.tv_app_name)).getText().toString());
        assertNull(((ImageView) tile.findViewById(ResId.iv_choice)).getDrawable());

        // A click toggles the package in the stored locked set. The same view is then rebound as
        // convertView to show the tile's new tick.
        grid.performItemClick(tile, pos, pos);
        assertEquals(Collections.singleton(NOTES), AppLockQuery.loadLockedPackages());
        tile = grid.getAdapter().getView(pos, tile, grid);
        assertNotNull(((ImageView) tile.findViewById(ResId.iv_choice)).getDrawable());

        // A second click toggles it back, leaving the set empty.
        grid.performItemClick(tile, pos, pos);
        assertTrue(AppLockQuery.loadLockedPackages().isEmpty());
    }

    @Test
    public void laterUseComparesPatternAndForgotLetsANewOneBeDrawn() {
        // With a pattern and question already stored, the lock tile opens the pattern screen in
        // unlock mode.
        setLock("1478");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent request = tapLockTile(main);
        LockPatternActivity lock = follow(main, LockPatternActivity.class);
        assertEquals("请绘制解锁图案", info(lock));
        // A wrong pattern keeps the screen open with the error prompt. The right one finishes it
        // with RESULT_OK, which the test replays to MainActivity.
        draw(lock, "1236");
        assertEquals("手势密码错误，请重试", info(lock));
        assertFalse(lock.isFinishing());
        draw(lock, "1478");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        follow(main, AppLockActivity.class);

        // On the second visit the forgot link, now visible, opens the question screen in reset
        // mode. A wrong answer only toasts an error.
        tapLockTile(main);
        lock = follow(main, LockPatternActivity.class);
        assertEquals(View.VISIBLE, lock.findViewById(ResId.tv_forget_password).getVisibility());
        click(lock, ResId.tv_forget_password);
        SecqaaActivity secqaa = follow(lock, SecqaaActivity.class);
        assertEquals("重置密码", text(secqaa, ResId.txt_title));
        type(secqaa, ResId.et_issue, QUESTION);
        type(secqaa, ResId.et_answer, "上海");
        click(secqaa, ResId.btn_ok);
        assertEquals("密保问题或答案错误", lastToast());
        type(secqaa, ResId.et_answer, ANSWER);
        click(secqaa, ResId.btn_ok);
        assertTrue(secqaa.isFinishing());
        // A correct answer finishes the question screen and opens the pattern screen in modify
        // mode, where two matching draws replace the stored pattern.
        LockPatternActivity modify = follow(secqaa, LockPatternActivity.class);
        assertEquals("修改密码", text(modify, ResId.txt_title));
        draw(modify, "2589");
        draw(modify, "2589");
        assertTrue(modify.isFinishing());
        assertEquals("2589", PatternManager.loadPassword().password);
    }

    @Test
    public void settingsModifyPatternAndQuestion() {
        setLock("1478");
        AppLockActivity list = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        // The list's custom button opens the settings screen, whose rows start a pattern change
        // and a question change.
        click(list, ResId.btn_user_defined);
        StrongBoxSettingActivity settings = follow(list, StrongBoxSettingActivity.class);
        assertEquals("修改手势密码", text(settings, ResId.bi_modify_unlock_pattern));
        click(settings, ResId.bi_modify_unlock_pattern);
        LockPatternActivity modify = follow(settings, LockPatternActivity.class);
        // In modify mode two equal draws are enough; no old pattern is drawn first.
        draw(modify, "3578");
        draw(modify, "3578");
        assertTrue(modify.isFinishing());
        assertEquals("3578", PatternManager.loadPassword().password);

        click(settings, ResId.bi_modify_secqaa);
        SecqaaActivity secqaa = follow(settings, SecqaaActivity.class);
        assertEquals("修改密保", text(secqaa, ResId.txt_title));
        // In this mode question and answer are both typed freely, and a toast confirms the save.
        type(secqaa, ResId.et_issue, "您最喜欢的一本书是？");
        type(secqaa, ResId.et_answer, "红楼梦");
        click(secqaa, ResId.btn_ok);
        assertEquals("密保修改成功", lastToast());
        assertEquals("红楼梦", SecurityQuestionStore.load().answer);
    }

    @Test
    public void watcherUnlocksLockedAppInFront() throws Exception {
        setLock("1478");
        installApp(NOTES, "记事本");
        Context app = RuntimeEnvironment.getApplication();
        // The app's own list screen is put in front before the watcher starts.
        front(app.getPackageName(), AppLockActivity.class.getName());
        Intent start = shadowOf((android.app.Application) app).getNextStartedService(); // by BaseApp's LockLauncher.init
        assertEquals(RunningTasksService.class.getName(), start.getComponent().getClassName());
        // The service is built from that same intent, created and given one start command (flags
        // 0, start id 1). The finally block destroys it, so it cannot keep running into later
        // tests.
        ServiceController<RunningTasksService> watcher = Robolectric.buildService(RunningTasksService.class, start).create().startCommand(0, 1);
        try {
            // ticked in the list while the watcher runs: the list tells it
            AppLockActivity list = Robolectric.buildActivity(AppLockActivity.class).setup().get();
            int pos = tile(list, NOTES);
            ((GridView) list.findViewById(ResId.gv_grid)).performItemClick(null, pos, pos);
            idle();
            front(NOTES, NOTES + ".Main");
            // With NOTES in front, the watcher starts the unlock screen with the package in the
            // packName extra. waitUntil gives its ticks time to notice.
            waitUntil(() -> shadowOf(watcher.get()).peekNextStartedActivity() != null);
            Intent ask = shadowOf(watcher.get()).getNextStartedActivity();
            assertEquals(AppUnlockActivity.class.getName(), ask.getComponent().getClassName());
            assertEquals(NOTES, ask.getStringExtra("packName"));
            // The unlock screen is put in front before it is built, so the watcher sees the app's
            // own screen while it is shown.
            front(app.getPackageName(), AppUnlockActivity.class.getName());
            AppUnlockActivity unlock = Robolectric.buildActivity(AppUnlockActivity.class, ask).setup().get();
            assertEquals("程序锁", text(unlock, ResId.txt_title));
            // Backing out of the unlock screen starts the home screen rather than returning to the
            // locked app.
            back(unlock);
            assertTrue(shadowOf(unlock).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            // A launcher is put in front so that the next time NOTES comes to the front it counts
            // as a fresh opening.
            front("com.android.launcher", "Home");

            // the user opens the locked app again: asked again, and the right pattern lets it through
            shadowOf(watcher.get()).clearNextStartedActivities();
            front(NOTES, NOTES + ".Main");
            waitUntil(() -> shadowOf(watcher.get()).peekNextStartedActivity() != null);
            ask = shadowOf(watcher.get()).getNextStartedActivity();
            front(app.getPackageName(), AppUnlockActivity.class.getName());
            unlock = Robolectric.buildActivity(AppUnlockActivity.class, ask).setup().get();
            // The right pattern finishes the unlock screen. NOTES is then in front again, and the
            // watcher must not ask a second time.
            draw(unlock, "1478");
            assertTrue(unlock.isFinishing());
            front(NOTES, NOTES + ".Main");
            shadowOf(watcher.get()).clearNextStartedActivities();
            long end = System.currentTimeMillis() + 1300; // two more ticks
            // Real wall-clock time is waited, with idle between short sleeps, so whatever the
            // service posts meanwhile runs before the check.
            while (System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            // No started activity means the unlocked app was let through.
            assertNull(shadowOf(watcher.get()).getNextStartedActivity());
        } finally {
            watcher.destroy();
        }
    }

    @Test
    public void innerUnlockReturnsItsResult() {
        setLock("1478");
        // The title shown comes from the key.string.title extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppInnerUnlockActivity.class).putExtra("key.string.title", "解锁");
        AppInnerUnlockActivity unlock = Robolectric.buildActivity(AppInnerUnlockActivity.class, start).setup().get();
        assertEquals("解锁", text(unlock, ResId.txt_title));
        draw(unlock, "1236");
        assertEquals("手势密码错误，请重试", info(unlock));
        draw(unlock, "1478");
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        // A second instance built from the same intent checks the back path, which finishes with
        // RESULT_CANCELED so the caller can tell both outcomes apart.
        unlock = Robolectric.buildActivity(AppInnerUnlockActivity.class, start).setup().get();
        back(unlock);
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unlock).getResultCode());
    }

    @Test
    public void testScreenOpensOptimizationAndThePatternLock() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // button1 opens the optimisation screen. Its memory text appears only after the optimise
        // button's work has run, hence the wait.
        click(test, ResId.button1);
        OptimizationActivity opt = follow(test, OptimizationActivity.class);
        click(opt, ResId.btn_optimize);
        waitUntil(() -> text(opt, ResId.tv_memory).startsWith("已用内存"));
        click(test, ResId.button2);
        // button2 starts the pattern screen for a result with the same request code 2 that
        // MainActivity uses.
        assertEquals(2, shadowOf(test).peekNextStartedActivityForResult().requestCode);
        follow(test, LockPatternActivity.class);
    }

    @Test
    public void fifthWrongPatternCancelsAndKeepsTheLockWhileACancelDropsAnUnfinishedSetup() {
        PatternManager.savePassword(2, "1478"); // its question was never set
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent request = tapLockTile(main);
        follow(main, LockPatternActivity.class);
        // Cancelling a setup whose question was never stored leaves the lock counted as not set.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertFalse(PrivacyManager.isPasswordSet());

        // With the lock now fully configured, the tile asks for the pattern again.
        setLock("1478");
        request = tapLockTile(main);
        LockPatternActivity lock = follow(main, LockPatternActivity.class);
        draw(lock, "1236");
        // The view's listener is fetched by reflection and called directly, without waiting on the
        // view's reset timer. Together with the drawn pattern, the loop makes four wrong patterns.
        PatternListener listener = (PatternListener) field(lock.findViewById(ResId.alp_lpa_lockPattern), "listener");
        for (int i = 0; i < 3; i++) listener.onPatternComplete("1236");
        assertFalse(lock.isFinishing());
        assertEquals("手势密码错误，请重试", info(lock));
        // The fifth wrong pattern ends the screen with RESULT_CANCELED.
        listener.onPatternComplete("1236");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        // The stored pattern is untouched, and after a cancelled unlock MainActivity starts no
        // further screen.
        assertEquals("1478", PatternManager.loadPassword().password);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void questionChecks() {
        // The screen is built through createIntent with mode argument 1; in this mode a valid save
        // finishes it and opens the lock list.
        SecqaaActivity secqaa = Robolectric.buildActivity(SecqaaActivity.class, SecqaaActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Fifty 'a' characters: a new char[50] holds '\0' in every slot, and each one is replaced.
        String fifty = new String(new char[50]).replace('\0', 'a');
        // Each case is {question, answer, expected toast}: empty question, empty answer, a
        // 51-character answer, a 51-character question, and an answer containing '#'.
        String[][] cases = {{"", ANSWER, "密保问题不能为空"}, {QUESTION, "", "密保答案不能为空"},
                {QUESTION, fifty + "a", "密保问题和答案不能超过50个字"}, {fifty + "a", ANSWER, "密保问题和答案不能超过50个字"},
                {QUESTION, "杭#州", "密保答案不能包含“#”"}};
        for (String[] c : cases) {
            type(secqaa, ResId.et_issue, c[0]);
            type(secqaa, ResId.et_answer, c[1]);
            click(secqaa, ResId.btn_ok);
            assertEquals(c[2], lastToast());
            assertFalse(secqaa.isFinishing());
            // A rejected entry must leave nothing stored.
            assertFalse(SecurityQuestionStore.isConfigured());
        }
        // Exactly 50 characters in both fields is accepted, so the limit includes 50.
        type(secqaa, ResId.et_issue, fifty);
        type(secqaa, ResId.et_answer, fifty);
        click(secqaa, ResId.btn_ok);
        assertTrue(secqaa.isFinishing());
        assertEquals(fifty, SecurityQuestionStore.load().answer);
        follow(secqaa, AppLockActivity.class);
    }
}
