/*
 * Tests drive the Zone tab, which is the second button of MainActivity. Its ZoneFragment holds the
 * newest-posts page and the my-posts page in its child fragment manager, where page() looks them
 * up. Post and reply lists are read through the wrapped adapter behind a HeaderViewListAdapter, so
 * counts leave out the header, but row positions start at the header. Writing a post follows a
 * path from WriteActivity to a started WriteService intent. The tests take that intent from the
 * shadow application and run the service themselves, then watch notification 101 and the server's
 * posts array. The server state is a shared JSON object, and both the tests and the server change
 * it only while holding its monitor.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.adapter.BaseListAdapter;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ReplyBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.fragment.ZoneFragment;
import com.fendaro.volunteerapp.fragment.ZoneMineFragment;
import com.fendaro.volunteerapp.fragment.ZoneNewsFragment;
import com.fendaro.volunteerapp.service.WriteService;
import com.fendaro.volunteerapp.ui.ImageShowActivity;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.activity.ReplyActivity;
import com.fendaro.volunteerapp.ui.activity.WriteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/** The Zone tab's jobs: newest posts, my posts, writing a post, replies; then the rules they rest on. */
public class ZoneJobsTest extends AppTestCase {

    @Test
    public void zoneTabHoldsBothPagesAndTheWriteButtonOpensWriting() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The Zone tab's first tab holds the newest posts and its second tab holds the user's own
        // posts.
        assertEquals("最新动态", tabs.getTabAt(0).getText());
        assertEquals("我的动态", tabs.getTabAt(1).getText());
        page(main, ZoneNewsFragment.class);
        page(main, ZoneMineFragment.class);
        writeButton(main);
        follow(main, WriteActivity.class);
    }

    @Test
    public void newestPostsListMoreAndOpenReplies() {
        synchronized (server.state()) {
            // Eight posts with ids 20 to 27 are added to the three already present, making eleven.
            // The first page shows ten, and a pull-up brings the count to eleven.
            for (int i = 0; i < 8; i++) {
                server.state().getJSONArray("posts").add(new JSONObject().fluentPut("weiboId", 20 + i).fluentPut("userId", "1006")
                        .fluentPut("content", "旧动态" + i).fluentPut("image", "").fluentPut("created", 0L));
            }
        }
        MainActivity main = zoneTab();
        ZoneNewsFragment news = page(main, ZoneNewsFragment.class);
        ListView list = news.refreshListView.getRefreshableView();
        waitUntil(() -> posts(list).getCount() == 10);
        assertEquals("第一次参加志愿服务，收获满满。", posts(list).getItem(0).getContent());
        // The test calls the pull-up listener directly instead of performing a gesture.
        news.onPullUpToRefresh(news.refreshListView);
        waitUntil(() -> posts(list).getCount() == 11);
        // Position 0 is the header, so position 3 is the third post, and clicking it opens its
        // replies.
        list.performItemClick(row(list, 3), 3, 0);
        ReplyActivity reply = follow(main, ReplyActivity.class);
        assertEquals("今天去敬老院陪老人们过生日，很开心！", text(reply, R.id.public_item_sd));
        // the row's comment label and picture
        row(list, 3).findViewById(R.id.tvComment).performClick();
        follow(main, ReplyActivity.class);
        row(list, 3).findViewById(R.id.filterimagview).performClick();
        // The picture opens the image viewer with the post's full image URL in the "img" extra.
        assertTrue(follow(main, ImageShowActivity.class).getIntent().getStringExtra("img").endsWith("/upload/post_1.png"));
    }

    @Test
    public void likeAndCollectShowTheServersCounts() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        ListView list = page(main, ZoneNewsFragment.class).refreshListView.getRefreshableView();
        waitUntil(() -> posts(list).getCount() == 3);
        View row = row(list, 1); // post 3, liked by 1002 and 1001, collected by nobody
        TextView like = row.findViewById(R.id.tvLike), collect = row.findViewById(R.id.tvCollect);
        assertEquals("点赞（2）", like.getText().toString());
        like.performClick();
        // The user has already liked this post, so the tap removes the like and the count drops
        // from 2 to 1.
        waitUntil(() -> like.getText().toString().equals("点赞（1）"));
        collect.performClick();
        // Collecting raises the collect count from 0 to 1 and leaves the like count at 1.
        waitUntil(() -> collect.getText().toString().equals("收藏（1）"));
        assertEquals("点赞（1）", like.getText().toString());
        synchronized (server.state()) {
            // The server records the collector's user id in collectedBy.
            assertEquals("[\"1002\"]", post(3).getJSONArray("collectedBy").toString());
        }
    }

    @Test
    public void longPressDeletesOnlyOnesOwnPost() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        ListView list = page(main, ZoneNewsFragment.class).refreshListView.getRefreshableView();
        waitUntil(() -> posts(list).getCount() == 3);
        // The latest dialog is noted first so that the test can tell whether a long press opened a
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 1), 1, 0); // 周敏's post
        idle();
        // A long press on another user's post opens no dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 3), 3, 0); // one's own
        idle();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        // Confirming removes the post. The list drops from three rows to two, and post 1
        // disappears from the server, so row 3 was post 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        waitUntil(() -> posts(list).getCount() == 2);
        assertEquals("删除成功！", lastToast());
        synchronized (server.state()) {
            assertEquals(null, post(1));
        }
    }

    @Test
    public void myPostsAskToLogInOrToOpenAZone() {
        MainActivity main = zoneTab();
        // When no one is logged in, the page shows a login hint and a link. The write button only
        // shows a toast.
        ZoneMineFragment mine = page(main, ZoneMineFragment.class);
        View root = mine.getView();
        assertTrue(root.findViewById(R.id.rl_please_login).isShown());
        assertEquals("先登录哦！", ((TextView) root.findViewById(R.id.please_login_text)).getText().toString());
        root.findViewById(R.id.ll_login).performClick();
        follow(main, LoginActivity.class);
        writeButton(main);
        assertEquals("您还没有登录，请先登录", lastToast());

        // This account is logged in but has no personal zone, so the same hint now carries a
        // different text.
        login("13800000003", "123456");
        MainActivity other = zoneTab();
        View otherRoot = page(other, ZoneMineFragment.class).getView();
        // the hint's text outlives a reload that hides it until the server's answer shows it again
        waitUntil(() -> "你还未开通个人空间".equals(((TextView) otherRoot.findViewById(R.id.please_login_text)).getText().toString())
                && otherRoot.findViewById(R.id.rl_please_login).isShown());
        writeButton(other);
        assertEquals("你还未开通个人空间,不能发帖哟！", lastToast());
    }

    @Test
    public void myPostsListLikeCollectAndDelete() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        ZoneMineFragment mine = page(main, ZoneMineFragment.class);
        ListView list = mine.refreshListView.getRefreshableView();
        waitUntil(() -> posts(list).getCount() == 1);
        synchronized (server.state()) { // a post written meanwhile shows with the page's own reload, a second after it opened
            server.state().getJSONArray("posts").add(new JSONObject().fluentPut("weiboId", 9).fluentPut("userId", "1002")
                    .fluentPut("content", "又一条").fluentPut("image", "").fluentPut("created", 0L));
        }
        // Advancing the clock by a second triggers the page's own reload, which picks up the post
        // added above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> posts(list).getCount() == 2);
        View row = row(list, 1);
        // The comment label on a my-posts row opens that post's replies.
        row.findViewById(R.id.tv_comment).performClick();
        follow(main, ReplyActivity.class);
        TextView like = row.findViewById(R.id.tv_like), collect = row.findViewById(R.id.tv_collect);
        like.performClick();
        // This time the like is added, taking the count from 1 to 2.
        waitUntil(() -> like.getText().toString().equals("点赞（2）"));
        collect.performClick();
        waitUntil(() -> collect.getText().toString().equals("收藏（1）"));
        // Long-pressing the user's own row and confirming deletes post 1, which leaves only post
        // 9.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        waitUntil(() -> posts(list).getCount() == 1);
        synchronized (server.state()) {
            assertEquals(null, post(1));
        }
    }

    @Test
    public void myPostsReloadKeepsEveryPageLoaded() {
        for (int i = 0; i < 11; i++) addPost(30 + i); // with post 1: twelve of one's own
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        ZoneMineFragment mine = page(main, ZoneMineFragment.class);
        ListView list = mine.refreshListView.getRefreshableView();
        // Posts come in pages of ten, so the first load shows 10 and the pull-up adds the last 2.
        waitUntil(() -> posts(list).getCount() == 10);
        mine.onPullUpToRefresh(mine.refreshListView);
        waitUntil(() -> posts(list).getCount() == 12);
        addPost(50);
        // A post is added after both pages have loaded, and then the reload broadcast is sent.
        // Reaching 13 shows that the reload fetches every loaded page, not just the first ten
        // posts.
        main.sendBroadcast(new Intent("com.fendaro.volunteerapp.write")); // as a written post reloads the page
        later(1000);
        waitUntil(() -> posts(list).getCount() == 13);
    }

    /**
     * Posts are added under the state's lock with userId 1002, the same owner as post 1.
     */
    private void addPost(int id) {
        synchronized (server.state()) {
            server.state().getJSONArray("posts").add(new JSONObject().fluentPut("weiboId", id).fluentPut("userId", "1002")
                    .fluentPut("content", "我的动态" + id).fluentPut("image", "").fluentPut("created", 0L));
        }
    }

    @Test
    public void writeAPostWithAnAlbumPhoto() throws Exception {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        ListView list = page(main, ZoneNewsFragment.class).refreshListView.getRefreshableView();
        waitUntil(() -> posts(list).getCount() == 3);
        writeButton(main);
        WriteActivity write = follow(main, WriteActivity.class);
        type(write, R.id.edittext, "带图的新动态");
        click(write, R.id.add_img);
        // The popup's choose-photo entry starts an album pick for a result, and the test answers
        // it with a file Uri.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_photo_2_preview).performClick();
        File photo = photo(write, 200);
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // a second picture is refused, and the one shown is still the one sent
        click(write, R.id.add_img);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_photo_2_preview).performClick();
        // A second picture is refused with a toast, so the path that is sent is still the first
        // photo's.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(write, 100))));
        assertEquals("最多上传1张图片，可点击删除已选择的图片！", lastToast());
        click(write, R.id.btn_write);
        // The click starts WriteService without running it; Robolectric only records the start.
        Intent sent = writeIntent();
        assertEquals(photo.getAbsolutePath(), sent.getStringExtra("mCurrentPhotoPath"));
        // Running the captured intent here stands in for the system starting the service.
        runService(sent);
        // Notification 101's title shows the in-progress text first and the success text
        // afterwards.
        waitUntil(() -> "正在发布动态...!".equals(notice()));
        waitUntil(() -> "发表动态成功!".equals(notice()));
        // The new post is added to the three existing ones and is listed first.
        waitUntil(() -> posts(list).getCount() == 4); // the broadcast reloads the list
        ZoneData first = posts(list).getItem(0);
        assertEquals("带图的新动态", first.getContent());
        assertTrue(first.getPicOriginal().contains("/upload/"));
    }

    @Test
    public void repliesSendDeleteAndShowThePicture() {
        login(VOLUNTEER, VOLUNTEER_PWD);
        MainActivity main = zoneTab();
        ListView posts = page(main, ZoneNewsFragment.class).refreshListView.getRefreshableView();
        waitUntil(() -> posts(posts).getCount() == 3);
        posts.performItemClick(row(posts, 3), 3, 0);
        ReplyActivity reply = follow(main, ReplyActivity.class);
        ListView list = reply.findViewById(R.id.public_fg_scrollview);
        // Post 1 starts with two replies.
        waitUntil(() -> replies(list).getCount() == 2);
        type(reply, R.id.fg_reply_et_content, "我也想去");
        click(reply, R.id.reply);
        waitUntil(() -> replies(list).getCount() == 3);
        // A sent reply appears at the top, as item 0.
        assertEquals("我也想去", replies(list).getItem(0).getContent());
        // Position 1 is the first reply after the header, which is the one just sent. Confirming
        // deletes it and leaves the two older replies.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_quer).performClick();
        waitUntil(() -> replies(list).getCount() == 2);
        assertEquals("辛苦了，为你点赞！", replies(list).getItem(1).getContent());
        synchronized (server.state()) {
            // The server keeps two replies with postId 1, which confirms the deletion reached it.
            assertEquals(2, server.state().getJSONArray("replies").stream().filter(r -> ((JSONObject) r).getIntValue("postId") == 1).count());
        }
        // The post's picture on the reply screen opens the image viewer with the same full URL.
        reply.findViewById(R.id.public_item_picture).performClick();
        Intent show = shadowOf(reply).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
        assertTrue(show.getStringExtra("img").endsWith("/upload/post_1.png"));
    }

    // ---- rules ----

    /** Two posts handed to the service one after the other each go out with their own text. */
    @Test
    public void eachPostSendsItsOwnText() throws Exception {
        login(VOLUNTEER, VOLUNTEER_PWD);
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class).setup().get();
        // The test's MediaScanner provider is registered under the media store authority, so media
        // store calls made during the camera path have a provider to reach.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        click(write, R.id.add_img);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.take_photo_2_preview).performClick();
        Intent camera = shadowOf(write).getNextStartedActivityForResult().intent;
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes a photo there
        // as a camera would, then returns OK with no data.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        copy(photo(write, 100), new File(out.getPath()));
        shadowOf(write).receiveResult(camera, Activity.RESULT_OK, null);
        type(write, R.id.edittext, "第一条");
        click(write, R.id.btn_write);
        // The first start uses the intent the activity sent. The second reuses the same service
        // object with a new intent and start id 2. Five posts means the three seeded ones plus
        // both new ones.
        ServiceController<WriteService> service = Robolectric.buildService(WriteService.class, writeIntent()).create().startCommand(0, 1);
        service.withIntent(new Intent(write, WriteService.class).putExtra("content", "第二条")).startCommand(0, 2);
        waitUntil(() -> contents().size() == 5);
        List<String> all = contents();
        assertTrue(all.toString(), all.contains("第一条") && all.contains("第二条"));
    }

    /** A photo larger than 1 MiB as JPEG is sent compressed below that limit. */
    @Test
    public void aLargePhotoIsUploadedUnderOneMebibyte() throws Exception {
        login(VOLUNTEER, VOLUNTEER_PWD);
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class).setup().get();
        // A 900 by 900 image of random pixels saved at quality 100 compresses poorly, and the
        // assertion that follows checks that it is larger than 1 MiB.
        File photo = photo(write, 900);
        assertTrue(photo.length() > 1024 * 1024);
        runService(new Intent(write, WriteService.class).putExtra("content", "大图").putExtra("mCurrentPhotoPath", photo.getAbsolutePath()));
        waitUntil(() -> contents().size() == 4);
        String url;
        synchronized (server.state()) {
            // Index 3 is the fourth post, the one just appended after the three seeded posts.
            url = server.state().getJSONArray("posts").getJSONObject(3).getString("image");
        }
        byte[] uploaded;
        // The uploaded image is downloaded from the URL the server stored, so its size is measured
        // after upload.
        try (InputStream in = new URL(url).openStream()) {
            uploaded = in.readAllBytes();
        }
        // The lower bound of 100 KiB checks that the image was compressed to fit under the limit,
        // not reduced to almost nothing.
        assertTrue(uploaded.length + " bytes", uploaded.length <= 1024 * 1024 && uploaded.length > 100 * 1024);
    }

    // ---- helpers ----

    private static MainActivity zoneTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radiogroup)).getChildAt(1).performClick();
        idle();
        return main;
    }

    /** A page of the Zone tab, as held by the tab's own (child) fragment manager. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The pages live in ZoneFragment's child manager, not in the activity's manager, so the
        // search descends one level.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ZoneFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) return type.cast(page);
                }
            }
        }
        // A page type that is not found fails the test immediately, instead of returning null.
        throw new AssertionError("no " + type.getSimpleName() + " in the Zone tab");
    }

    private static void writeButton(MainActivity main) {
        // The write button belongs to ZoneFragment's own view, which is the page's parent.
        page(main, ZoneNewsFragment.class).getParentFragment().getView().findViewById(R.id.right_button).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static GenericListAdapter<ZoneData> posts(ListView list) {
        // The list wraps its adapter in a HeaderViewListAdapter because it has a header.
        // Unwrapping gives item counts and items without the header.
        return (GenericListAdapter<ZoneData>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @SuppressWarnings("unchecked")
    private static BaseListAdapter<ReplyBean> replies(ListView list) {
        return (BaseListAdapter<ReplyBean>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row the list shows at a position (0 is the header), built by its adapter. */
    private static View row(ListView list, int position) {
        // Unlike the register tests, this helper does not shift the position, so position 1 is the
        // first post.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * This method takes no lock itself; every caller holds the server state's monitor. It returns
     * null once the post is deleted.
     */
    private JSONObject post(int id) {
        for (Object p : server.state().getJSONArray("posts")) {
            if (((JSONObject) p).getIntValue("weiboId") == id) return (JSONObject) p;
        }
        return null;
    }

    private List<String> contents() {
        synchronized (server.state()) {
            // The contents are collected into a new list while the lock is held, so the caller
            // reads a snapshot.
            return server.state().getJSONArray("posts").stream().map(p -> ((JSONObject) p).getString("content")).collect(Collectors.toList());
        }
    }

    /** A JPEG of random pixels, size x size. */
    private static File photo(Context context, int size) throws Exception {
        // The random generator is seeded with the size, so each size always gives the same pixels.
        // The top byte makes every pixel opaque.
        Random random = new Random(size);
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        // The file name depends only on the size, so a second photo of the same size overwrites
        // the first.
        File file = new File(context.getCacheDir(), "photo" + size + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private static void copy(File from, File to) throws Exception {
        // The camera's output folder may not exist yet, so it is created before the copy.
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** The WriteService intent that the app started last. */
    private static Intent writeIntent() {
        Intent intent, last = null;
        // The loop drains the shadow's whole queue of started services and keeps the last
        // WriteService intent. Other services in the queue are skipped, and the result is null if
        // there was none.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(WriteService.class.getName())) last = intent;
        }
        return last;
    }

    /** The title of the service's notification now shown. */
    private static String notice() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts under id 101, and there is nothing to read before it posts.
        Notification shown = shadowOf(nm).getNotification(101);
        return shown == null ? null : shown.extras.getString(Notification.EXTRA_TITLE);
    }

    private static void runService(Intent intent) {
        // The service is created and then given one start command with flags 0 and start id 1.
        Robolectric.buildService(WriteService.class, intent).create().startCommand(0, 1);
    }
}
