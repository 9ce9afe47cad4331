/*
 * Robolectric tests that drive the account screens end to end against the test server. Each test
 * builds an activity, types into and clicks its views, follows the activities it starts, and waits
 * for toasts or for changes in the server's JSON state. The static helpers reach into the latest
 * dialog, its wheel pickers and the pull-to-refresh district list. Every read or change of
 * server.state() is made while holding that object's lock.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.*;
import static java.util.stream.Collectors.joining;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.ui.*;
import com.fendaro.volunteerapp.ui.activity.*;
import com.fendaro.volunteerapp.utils.FormatCheckUtils;
import com.fendaro.volunteerapp.widget.wheelview.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.stream.Stream;

/** Jobs: log in, register, forgotten password, captcha check, password, profile, settings, feedback, update check. */
public class AccountJobsTest extends AppTestCase {

    /**
     * Robolectric's record of the most recently shown dialog; most pickers and prompts below are
     * reached through it.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the item of a list or date wheel in the latest dialog. */
    static void wheel(int id, int item) {
        ((WheelView) dialog().findViewById(id)).setCurrentItem(item);
        // Called after each change so that the assertions which follow read the screen after it
        // has reacted.
        idle();
    }

    /**
     * Returns the server's stored record for a login name, or null; several waits poll it until a
     * registration lands.
     */
    JSONObject user(String loginName) {
        synchronized (server.state()) {
            for (Object u : server.state().getJSONArray("users")) {
                // The first user whose loginName matches is returned; when none matches, the
                // method falls through to null.
                if (loginName.equals(((JSONObject) u).getString("loginName"))) return (JSONObject) u;
            }
        }
        return null;
    }

    /** A field the screen keeps for itself (a serial number an answer brought). */

    static ListView rows(Activity districts) {
        // The group list is a pull-to-refresh wrapper, and the ListView inside it holds the rows.
        return ((PullToRefreshListView) districts.findViewById(R.id.group_list)).getRefreshableView();
    }

    @Test
    public void loginChecksFieldsAndSavesSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Empty fields fail first on the name and then on the password. These toasts are read at
        // once, while server answers need waitUntil.
        click(login, R.id.loginBtn);
        assertEquals("用户名不能为空", lastToast());
        type(login, R.id.accountEdit, VOLUNTEER);
        click(login, R.id.loginBtn);
        assertEquals("密码不能为空", lastToast());
        type(login, R.id.passwordEdit, "wrong");
        click(login, R.id.loginBtn);
        waitUntil(() -> "用户名或密码错误".equals(lastToast()));
        // A rejected login leaves the token empty.
        assertEquals("", BaseApp.getInstance().getToken());
        type(login, R.id.passwordEdit, VOLUNTEER_PWD);
        click(login, R.id.loginBtn);
        waitUntil(() -> "登录成功".equals(lastToast()));
        // The saved session holds the server record for this account: id 1002, its name, gender
        // code 2 (which the profile screen shows as 女) and the avatar path.
        assertEquals("1002", BaseApp.getInstance().getCurrentUserId());
        assertEquals("李志愿", BaseApp.getInstance().getUserName());
        assertEquals(2, BaseApp.getInstance().getGender());
        assertTrue(BaseApp.getInstance().getIcon().endsWith("upload/avatar_1002.png"));
        // A successful login closes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerVolunteer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_navigation_right);
        // follow returns the RegisterActivity that the login screen started, and the test then
        // works on that screen.
        RegisterActivity reg = follow(login, RegisterActivity.class);
        click(reg, R.id.btn_navigation_right);
        // Submitting with an empty account fails at once.
        assertEquals("请输入手机号或邮箱", lastToast());
        // the live login-name check
        type(reg, R.id.et_account_number, VOLUNTEER);
        // A login name that is already taken shows a notice and keeps the code button disabled; a
        // fresh number enables it.
        waitUntil(() -> "该登录名已被注册".equals(text(reg, R.id.zh_info)));
        assertFalse(reg.findViewById(R.id.btn_code).isEnabled());
        String name = "13900000009";
        type(reg, R.id.et_account_number, name);
        waitUntil(() -> reg.findViewById(R.id.btn_code).isEnabled());
        // SMS code: send, count down, verify
        click(reg, R.id.btn_code);
        // The countdown shows 180 seconds as soon as the button is pressed.
        assertEquals("180S", text(reg, R.id.btn_code));
        // The screen's serialNumber field is set once the send request returns. The code typed
        // next is the one the server recorded for this number.
        waitUntil(() -> field(reg, "serialNumber") != null);
        type(reg, R.id.et_code, server.lastSmsCode(name));
        waitUntil(() -> "验证成功".equals(lastToast()));
        // A verified code resets the button text and copies the account into the phone field.
        assertEquals("获取验证码", text(reg, R.id.btn_code));
        assertEquals(name, text(reg, R.id.et_phone));
        type(reg, R.id.et_psw, "pass99");
        type(reg, R.id.recon_newpsd, "pass9");
        click(reg, R.id.btn_navigation_right);
        // The confirmation differs (pass99 against pass9), so submitting is refused.
        assertEquals("密码前后不一致,请重新确认", lastToast());
        type(reg, R.id.recon_newpsd, "pass99");
        type(reg, R.id.et_name, "赵新人");
        EditText idCard = reg.findViewById(R.id.card_type_show);
        type(reg, R.id.card_type_show, "4401");
        // The ID card is checked when the field loses focus, so the test calls the field's focus
        // listener directly.
        idCard.getOnFocusChangeListener().onFocusChange(idCard, false);
        waitUntil(() -> "身份证号码格式不正确".equals(text(reg, R.id.card_notice)));
        type(reg, R.id.card_type_show, "440103199901010055");
        idCard.getOnFocusChangeListener().onFocusChange(idCard, false);
        // A valid number shows a drawable at index 2 of the compound drawables, which is the
        // right-hand side.
        waitUntil(() -> idCard.getCompoundDrawables()[2] != null);
        // the pickers
        click(reg, R.id.gender_type);
        // The male button sets the gender that is later stored as 1.
        dialog().findViewById(R.id.btn_male).performClick();
        click(reg, R.id.register_birthday);
        // The year wheel starts at 1956, so item 44 is 2000; the month and day stay at their first
        // items, 1 and 1.
        wheel(R.id.wheelview_year, 2000 - 1956);
        assertEquals("2000/1/1", text(reg, R.id.register_birthday));
        // the days follow the month and the leap year
        wheel(R.id.wheelview_day, 29);
        wheel(R.id.wheelview_month, 1);
        assertEquals("2000/2/29", text(reg, R.id.register_birthday));
        wheel(R.id.wheelview_year, 2001 - 1956);
        assertEquals("2001/2/28", text(reg, R.id.register_birthday));
        click(reg, R.id.et_nationality);
        // Nationality, politics, degree and birthplace all use the shared item wheel. The chosen
        // items reach the stored record; for example, politics item 3 is stored as politicalStatus
        // 4.
        wheel(R.id.wheelview_items, 1);
        click(reg, R.id.politics_show);
        wheel(R.id.wheelview_items, 3);
        click(reg, R.id.et_degree);
        wheel(R.id.wheelview_items, 2);
        click(reg, R.id.et_birth);
        wheel(R.id.wheelview_items, 1);
        click(reg, R.id.et_address);
        // Keeps the area dialog, because views inside it are read after the sub wheel changes.
        Dialog area = dialog();
        // Changing the sub wheel updates the combined region label shown in the dialog.
        wheel(R.id.wheelview_sub, 1);
        assertEquals("广东省深圳市", ((TextView) area.findViewById(R.id.address_show_tv)).getText().toString());
        ((EditText) area.findViewById(R.id.edit_mailing_address)).setText("体育西路1号");
        // The top bar confirms the dialog, and the address field receives the region label
        // followed by the typed street.
        area.findViewById(R.id.topBar_ly).performClick();
        assertEquals("广东省深圳市体育西路1号", text(reg, R.id.et_address));
        // the organisation: drill down to an organisation, confirm it, the result goes back up
        click(reg, R.id.et_work);
        // level[0] is the register screen; level[1] to level[3] are the three nested district
        // screens opened beneath it.
        Activity[] level = {reg, null, null, null};
        // asked[i] keeps the intent each level started, so the matching result can be delivered
        // back to that level.
        Intent[] asked = new Intent[3];
        for (int i = 0; i < 3; i++) {
            // From the second level on, row 1 is clicked to open the next district; the first
            // district screen was opened by the et_work click.
            if (i > 0) rows(level[i]).performItemClick(null, 1, 0);
            asked[i] = shadowOf(level[i]).peekNextStartedActivity();
            DistrictsActivity d = follow(level[i], DistrictsActivity.class);
            // Waits for the level's rows to load before going one level deeper.
            waitUntil(() -> rows(d).getCount() > 1);
            level[i + 1] = d;
        }
        ListView orgs = rows(level[3]);
        // Lays the list out so its child views exist; before layout, getChildAt has no rows to
        // return.
        orgs.layout(0, 0, 480, 800);
        ((CheckBox) orgs.getChildAt(1).findViewById(R.id.district_check)).setChecked(true);
        // Confirming the checked organisation sets the result intent of the deepest screen.
        click(level[3], R.id.btn_navigation_right);
        // Results are passed back by hand from the deepest level upwards, each to the level that
        // started it with asked[i].
        for (int i = 2; i >= 0; i--) {
            shadowOf(level[i]).receiveResult(asked[i], Activity.RESULT_OK, shadowOf(level[i + 1]).getResultIntent());
        }
        assertEquals("荔湾区志愿者协会", text(reg, R.id.et_work));
        click(reg, R.id.btn_navigation_right);
        // Submitting before agreeing to the service terms fails.
        assertEquals("请阅读并同意服务协议", lastToast());
        click(reg, R.id.agree_service);
        // The agreement dialog is opened and closed before the agree box is ticked.
        dialog().findViewById(R.id.btn_close).performClick();
        ((CheckBox) reg.findViewById(R.id.agree_select)).setChecked(true);
        click(reg, R.id.btn_navigation_right);
        // Waits first for the server to store the new user and then for the success toast.
        waitUntil(() -> user(name) != null);
        waitUntil(() -> "注册成功".equals(lastToast()));
        JSONObject u = user(name);
        // Joins the stored fields in a fixed order: gender 1 comes from the male button,
        // politicalStatus 4 from politics item 3, and 2001/2/28 from the clamped birthday.
        assertEquals("440103 赵新人 pass99 " + name + " 440103199901010055 1 4 2001/2/28 汉族", Stream.of("areaId", "userName",
                "password", "mobile", "idcardCode", "gender", "politicalStatus", "birthDay", "nation").map(u::getString).collect(joining(" ")));
        // The closing dialog says the registration awaits review.
        assertEquals("注册成功，请耐心等待审核！", ((TextView) dialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forgetPasswordView);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        // Both the mobile and the login name are the VOLUNTEER account here.
        type(forget, R.id.mobileEdit, VOLUNTEER);
        type(forget, R.id.loginNameEdit, VOLUNTEER);
        click(forget, R.id.sendCodeButton);
        // smsSerialNumber is set once the send request returns.
        waitUntil(() -> field(forget, "smsSerialNumber") != null);
        type(forget, R.id.smsCodeEdit, server.lastSmsCode(VOLUNTEER));
        // After a correct code the code field is no longer focusable, and the test takes that as
        // the sign of verification.
        waitUntil(() -> !forget.findViewById(R.id.smsCodeEdit).isFocusable());
        type(forget, R.id.pwdEdit, "newpass1");
        type(forget, R.id.newPwdEdit, "newpass1");
        click(forget, R.id.confirmButton);
        waitUntil(() -> "密码重置成功，请重新登录".equals(lastToast()));
        // The server now holds the new password.
        assertEquals("newpass1", user(VOLUNTEER).getString("password"));
        // The re-login dialog is checked only after later(1000), so it appears after a delay
        // rather than together with the toast.
        later(1000);
        assertEquals("重新登陆？", ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        // Accepting the prompt closes the reset screen.
        dialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(forget.isFinishing());
    }

    @Test
    public void captchaAndSmsCheckReturnsMobile() {
        ExamineActivity examine = Robolectric.buildActivity(ExamineActivity.class).setup().get();
        View image = examine.findViewById(R.id.imgValidateSuccess_Image01);
        // The captcha image counts as loaded once the view has a background.
        waitUntil(() -> image.getBackground() != null);
        String phone = "13900000001";
        type(examine, R.id.test_phone_input, phone);
        // Keeps the issued captcha so that a wrong answer can be built from it and the refresh can
        // be detected.
        String first = server.lastCaptchaCode();
        // The leading x guarantees the answer does not match.
        type(examine, R.id.imgCodeInput, "x" + first);
        click(examine, R.id.test_get_Btn);
        waitUntil(() -> "图形验证码错误".equals(lastToast()));
        // A wrong answer makes the screen fetch a new captcha, and that new one is answered next.
        waitUntil(() -> !first.equals(server.lastCaptchaCode()));
        type(examine, R.id.imgCodeInput, server.lastCaptchaCode());
        click(examine, R.id.test_get_Btn);
        waitUntil(() -> field(examine, "smsSerialNumber") != null);
        // The SMS code goes into test_exit_Btn.
        type(examine, R.id.test_exit_Btn, server.lastSmsCode(phone));
        click(examine, R.id.test_Button);
        waitUntil(examine::isFinishing);
        // The screen finishes with RESULT_OK and the verified number in the mobile extra.
        assertEquals(Activity.RESULT_OK, shadowOf(examine).getResultCode());
        assertEquals(phone, shadowOf(examine).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void changePasswordThenRelogin() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The contact_us row opens the password editor.
        click(more, R.id.contact_us);
        EditPasswordActivity edit = follow(more, EditPasswordActivity.class);
        type(edit, R.id.old_psw, VOLUNTEER_PWD);
        type(edit, R.id.new_psw, "654321");
        type(edit, R.id.confirm_psw, "65432");
        click(edit, R.id.update_btn);
        // A mismatched confirmation is refused at once; the toast is read with no wait.
        assertEquals("密码前后不一致，请确认", lastToast());
        type(edit, R.id.confirm_psw, "654321");
        click(edit, R.id.update_btn);
        waitUntil(() -> "密码修改成功".equals(lastToast()));
        assertEquals("654321", user(VOLUNTEER).getString("password"));
        // After one second a dialog appears; its logout button clears the token and opens the
        // login screen.
        later(1000);
        dialog().findViewById(R.id.logout_tv).performClick();
        assertEquals("", BaseApp.getInstance().getToken());
        follow(edit, LoginActivity.class);
        // Both the editor and the settings screen close.
        assertTrue(edit.isFinishing() && more.isFinishing());
    }

    @Test
    public void profileRankAvatarAndViews() throws Exception {
        login(VOLUNTEER, VOLUNTEER_PWD);
        // The profile screen shows the user name saved after login, so the test waits for that
        // name before building the screen.
        waitUntil(() -> !BaseApp.getInstance().getUserName().isEmpty());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("李志愿", text(info, R.id.tv_username));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("天河区青年志愿者协会", text(info, R.id.tv_area));
        // The rank comes from a later request and ends in 名 once it is shown.
        waitUntil(() -> text(info, R.id.my_rank).endsWith("名"));
        // the album button opens the gallery
        click(info, R.id.tv_upd);
        dialog().findViewById(R.id.btn_pickPhotoNormal).performClick();
        // The album choice starts ACTION_PICK and expects a result.
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a 120 by 120 JPEG and returns its file URI as the picked image.
        File photo = photo(new File(info.getCacheDir(), "pick.jpg"));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> "修改头像成功！".equals(lastToast()));
        String portrait = user(VOLUNTEER).getString("portrait");
        // The app's icon path ends with the portrait path the server stored.
        assertTrue(BaseApp.getInstance().getIcon().endsWith(portrait));
        // the camera button takes a photo (the host's media scanner answers the file URI it hands on)
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        click(info, R.id.tv_upd);
        dialog().findViewById(R.id.btn_takePhoto).performClick();
        ShadowActivity.IntentForResult take = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The photo is written to the screen's imagePath before the result arrives, where a camera
        // app would have saved it.
        photo(new File((String) field(info, "imagePath")));
        shadowOf(info).receiveResult(take.intent, Activity.RESULT_OK, null);
        // Success means the stored portrait differs from the album upload and the app icon follows
        // the new path.
        waitUntil(() -> !portrait.equals(user(VOLUNTEER).getString("portrait"))
                && BaseApp.getInstance().getIcon().endsWith(user(VOLUNTEER).getString("portrait")));
        click(info, R.id.iv_user);
        ImageShowActivity show = follow(info, ImageShowActivity.class);
        // The full-size view receives the current icon URL in its img extra.
        assertEquals(BaseApp.getInstance().getIcon(), show.getIntent().getStringExtra("img"));
        click(info, R.id.btn_navigation_right);
        UpdateActivity update = follow(info, UpdateActivity.class);
        assertEquals("李志愿", text(update, R.id.editText_username));
        assertFalse(update.findViewById(R.id.btn_commit).isEnabled());
    }

    static File photo(File file) throws Exception {
        // A 120 by 120 bitmap filled with one opaque colour, saved as JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1AA06D);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void settingsCacheUpdateAndScreens() {
        // 3000 bytes of cache show as 2KB: 3000 divided by 1024 is about 2.93, cut down to whole
        // kilobytes.
        BaseApp.getAppConfig().put("cached", new byte[3000]);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("2KB", text(more, R.id.cache_text));
        int[] at = new int[2];
        more.findViewById(R.id.layout_title).getLocationInWindow(at);
        assertTrue(at[1] > 0); // the title bar starts below the status-bar colour
        assertNotNull(more.btnLeft.getCompoundDrawables()[0]); // the back button shows an icon
        click(more, R.id.clear_cache);
        // Clearing finishes after a delay, so the clock moves 600 ms on before the size and the
        // toast are read.
        later(600);
        assertEquals("0KB", text(more, R.id.cache_text));
        assertEquals("已清理", lastToast());
        click(more, R.id.clear_cache);
        // A second clear finds nothing and reports an empty cache.
        assertEquals("缓存为空", lastToast());
        click(more, R.id.check_update);
        // The update check reports that this is the newest version.
        waitUntil(() -> "已是最新版本".equals(lastToast()));
        // Each row opens its own screen: feedback, notifications, and AboutActivity for the usage
        // instructions.
        click(more, R.id.feedback);
        follow(more, SuggestionsActivity.class);
        click(more, R.id.notifications);
        follow(more, NotificationActivity.class);
        click(more, R.id.usage_instructions);
        follow(more, AboutActivity.class);
    }

    @Test
    public void settingsPushSwitchKeptAndExit() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Push starts out disabled for the logged-in user.
        assertFalse(BaseApp.getInstance().getPushAgent().isEnabled());
        click(more, R.id.push_switch_icon);
        assertEquals("已打开推送服务！", lastToast());
        // The agent is checked after a new activity starts, so the setting has to outlive the
        // screen that changed it.
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertTrue(BaseApp.getInstance().getPushAgent().isEnabled());
        click(more, R.id.exit);
        dialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(more.isFinishing());
        assertEquals("", BaseApp.getInstance().getToken());
        // Exit clears the token but keeps the user id 1002 in the cache.
        assertEquals("1002", BaseApp.getInstance().getCache());
        Robolectric.buildActivity(AboutActivity.class).setup();
        // Push stays on after exit, and turning it off is then checked the same way.
        assertTrue(BaseApp.getInstance().getPushAgent().isEnabled());
        click(more, R.id.push_switch_icon);
        assertEquals("已关闭推送服务！", lastToast());
        Robolectric.buildActivity(AboutActivity.class).setup();
        assertFalse(BaseApp.getInstance().getPushAgent().isEnabled());
    }

    @Test
    public void feedbackIsSent() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        SuggestionsActivity s = Robolectric.buildActivity(SuggestionsActivity.class).setup().get();
        click(s, R.id.btn_commit);
        // The content is checked before the type.
        assertEquals("内容不能为空哦！", lastToast());
        type(s, R.id.et_comment, "签到页面希望能显示地图");
        click(s, R.id.btn_commit);
        assertEquals("请选择一个意见类型！", lastToast());
        // Checkbox 3 is stored as type 3 together with user id 1002.
        click(s, R.id.checkbox3);
        click(s, R.id.btn_commit);
        waitUntil(s::isFinishing);
        assertEquals("提交成功，感谢您的反馈！", lastToast());
        // The first stored suggestion is this one, and it is read while holding the state lock.
        synchronized (server.state()) {
            JSONObject sent = server.state().getJSONArray("suggestions").getJSONObject(0);
            assertEquals("3 1002", sent.getString("type") + " " + sent.getString("userId"));
        }
    }

    @Test
    public void updateCheckAtStartOffersNewerVersion() {
        synchronized (server.state()) {
            // Setting the server's version to 1.2 makes the start-up check of the main screen
            // offer an update.
            server.state().getJSONObject("update").put("appVersionNum", 1.2);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.2", shadowOf(offer).getTitle().toString());
        // Accepting the offer opens the APK download URL with ACTION_VIEW.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/VolunteerService/upload/volunteerapp.apk"));
    }

    @Test
    public void registerUrlOpensBrowser() {
        RegisterActivityURL page = Robolectric.buildActivity(RegisterActivityURL.class).setup().get();
        // The page opens the web registration address at once and finishes itself.
        Intent browse = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertTrue(browse.getDataString().endsWith("weixin/volunteerRegister.action"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void districtsLoadMorePagesAndRefreshStartsAgain() {
        synchronized (server.state()) {
            // Adds 45 organisations with ids 440150 to 440194, all under district 440100.
            for (int i = 0; i < 45; i++) {
                server.state().getJSONArray("districts").add(new JSONObject().fluentPut("districtId", "4401" + (50 + i))
                        .fluentPut("districtName", "社区" + i).fluentPut("districtParentId", "440100").fluentPut("isOrg", 1));
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictsActivity.class).putExtra("districtId", "440100");
        DistrictsActivity d = Robolectric.buildActivity(DistrictsActivity.class, intent).setup().get();
        ListView rows = rows(d);
        // Each pull from the end adds rows: 21 becomes 41, then 7 more make 48. A pull from the
        // start reloads the list back to 21.
        waitUntil(() -> rows.getCount() == 21);
        pull(rows, false);
        waitUntil(() -> rows.getCount() == 41);
        pull(rows, false);
        waitUntil(() -> rows.getCount() == 48);
        pull(rows, true);
        waitUntil(() -> rows.getCount() == 21);
    }

    /** Drags the list's end (or start) into view and past it, as a finger would. */
    static void pull(ListView rows, boolean down) {
        // Scrolls to the first row for a pull down or to the last row for a pull up, so the drag
        // begins at that end of the list.
        rows.setSelection(down ? 0 : rows.getCount() - 1);
        idle();
        // The touches go to the ListView's parent, the pull-to-refresh wrapper.
        View view = (View) rows.getParent();
        // Drags through the middle of the view, from 20% to 80% of its height when pulling down
        // and from 80% to 20% when pulling up; on an 800-pixel view a pull down runs from 160 to
        // 640.
        float x = view.getWidth() / 2f, from = view.getHeight() * (down ? 0.2f : 0.8f), to = view.getHeight() * (down ? 0.8f : 0.2f);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Down, one move halfway, then up, 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    @Test
    public void emailAndMobileChecks() {
        // Accepted mobiles have 11 digits starting with 13 or 19. The rejected ones cover a 12
        // prefix, 10 and 12 digits, a +86 prefix, a letter, and empty.
        assertTrue(FormatCheckUtils.mobileCheck("13800000002"));
        assertTrue(FormatCheckUtils.mobileCheck("19912345678"));
        for (String bad : new String[]{"12800000000", "1380000000", "138000000021", "+8613800000002", "1380000000a", ""}) {
            assertFalse(bad, FormatCheckUtils.mobileCheck(bad));
        }
        // Dots, a plus sign and hyphenated subdomains pass. Rejected: no dot in the domain, a
        // double @, an empty local part, a space, a domain starting with a dot, and a bare number.
        assertTrue(FormatCheckUtils.isEmail("li@volunteer.example"));
        assertTrue(FormatCheckUtils.isEmail("li.na+team@mail-gz.volunteer.cn"));
        for (String bad : new String[]{"li@volunteer", "li@@volunteer.cn", "@volunteer.cn", "li na@volunteer.cn", "li@.cn", "13800000002"}) {
            assertFalse(bad, FormatCheckUtils.isEmail(bad));
        }
    }
}
