/*
 * Drives the app's QR features end to end under Robolectric. The features are the camera and ZBar
 * scanners, decoding an album picture, check-in and check-out through QrConentActvity, creating,
 * styling and saving a code, and saving a shown image. Each test signs in or opens an activity
 * with inherited helpers, then feeds the scanner camera preview frames or album pictures that
 * ZXing builds here, and checks toasts, texts, drawables, notifications and the server's state.
 * device() runs before every test and resets the shared location state. The two shadow classes
 * give SurfaceViews a surface and make every position resolve to one city, and MediaStoreProvider
 * backs MediaStore writes with plain files.
 */
package com.fendaro.volunteerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.bean.qrbean.Content;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.ui.ImageShowActivity;
import com.fendaro.volunteerapp.ui.activity.MissionActivity;
import com.fendaro.volunteerapp.ui.qractivity.CaptureActivity;
import com.fendaro.volunteerapp.ui.qractivity.CreateQRActivity;
import com.fendaro.volunteerapp.ui.qractivity.EditQRActivity;
import com.fendaro.volunteerapp.ui.qractivity.QrConentActvity;
import com.fendaro.volunteerapp.ui.qractivity.ZbarActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The QR jobs: scan, a picture from the album, sign in, create and style a code, the ZBar scanner, save an image. */
@Config(shadows = {QrJobsTest.ShownSurfaceView.class, QrJobsTest.CityGeocoder.class})
public class QrJobsTest extends AppTestCase {
    // locate() reports these coordinates, and the scanned codes below carry the same pair, so the
    // device stands exactly where each code was made.
    static final double LAT = 23.13, LON = 113.26;
    /** A check-in code for mission 5, made where the test stands (ProjectManagerActivity's form). */
    static final String CODE = "5--0--" + LAT + "--" + LON + "--0.0--35.0";
    // ARGB colours expected in styleColours. BLACK's alpha is 0xEE, not 0xFF, so it differs from
    // the opaque black that picture() paints.
    static final int RED = 0xFFFD3C3C, BLACK = 0xEE000000, WHITE = 0xFFFFFFFF;
    // styleColours only checks that a style's colours are a subset of this set, so a style using
    // fewer of them still passes.
    static final Set<Integer> PALETTE = new HashSet<>(Arrays.asList(0xFF3366CC, RED, 0xFF68228B, BLACK, WHITE));

    @Before
    public void device() {
        // the beep's sound file plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // no fix yet, and the app locating as BaseApp starts it (LocationHelper keeps its fix in static fields)
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before resumeLocation so the helper's request goes to an enabled
        // provider. The city is cleared between stop and resume, so locate() waiting for a
        // non-null city only passes on this test's own position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationHelper.getInstance().stopLocation();
        LocationHelper.city = null;
        LocationHelper.getInstance().resumeLocation();
    }

    @Test
    public void scanningACodeBeepsVibratesAndSignsIn() throws Exception {
        // Only a volunteer account is refused code creation below. locate() must run before the
        // scan, or the sign-in answers with the no-position message instead.
        login(VOLUNTEER, VOLUNTEER_PWD);
        locate();
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the one started by the decode
        // (the last created) can be checked as playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        CaptureActivity capture = scanner();
        Camera camera = cameraOf(capture);
        assertTrue(shadowOf(camera).isPreviewing());
        // The flashlight button must switch the camera's parameters to torch mode.
        click(capture, R.id.flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        click(capture, R.id.create_qr);
        assertEquals("你还不是管理员，不能创建二维码哟！", lastToast());

        // The frame is built at the camera's own preview size with the code centred, which keeps
        // it inside the scan area.
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(CODE, size.width, size.height, size.width / 2, size.height / 2));
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(70, shadowOf((Vibrator) capture.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        QrConentActvity content = follow(capture, QrConentActvity.class);
        waitUntil(() -> "签到成功".equals(text(content, R.id.emptyText)));
        assertEquals(R.drawable.empty_success, imageRes(content));
        // An open service record for user 1002 on mission 5 is one without an "end" key.
        assertTrue(server.state().getJSONArray("serviceRecords").stream().map(r -> (JSONObject) r).anyMatch(r ->
                "1002".equals(r.getString("userId")) && r.getIntValue("missionId") == 5 && !r.containsKey("end")));
    }

    @Test
    public void aPictureFromTheAlbumIsDecodedOrItsFailureToasted() throws Exception {
        login(VOLUNTEER, VOLUNTEER_PWD);
        CaptureActivity capture = scanner();
        // A blank picture holds no code, so decoding fails; afterwards the last dialog shown must
        // be closed again.
        pick(capture, picture(null));
        waitUntil(() -> "扫描失败!".equals(lastToast()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // The same scanner accepts a second pick, and the decoded text reaches QrConentActvity
        // unchanged as the "result" extra.
        pick(capture, picture(CODE));
        waitUntil(() -> shadowOf(capture).peekNextStartedActivity() != null);
        assertEquals(CODE, follow(capture, QrConentActvity.class).getIntent().getStringExtra("result"));
    }

    @Test
    public void signInAnswersWithTheirMessagesAndImages() throws Exception {
        login(VOLUNTEER, VOLUNTEER_PWD);
        // No locate() has run yet, so the sign-in cannot get a position and shows the no-data
        // image.
        QrConentActvity content = signIn(CODE, "获取不到当前位置哦");
        assertEquals(R.drawable.empty_no_data, imageRes(content));

        locate();
        // a code made in CreateQRActivity: its fields in form order give the mission and check-in or out
        content = signIn(JSON.toJSONString(new Content("2024-05-01 09:00:00", "5", "0", "", "", "", "", "")), "签到成功");
        // A JSON code from CreateQRActivity and a "--" code both reach the same sign-in path.
        assertEquals(R.drawable.empty_success, imageRes(content));
        // The check-out follows the check-in within the same test, so the service time is 0
        // minutes.
        signIn("5--1--" + LAT + "--" + LON + "--0.0--35.0", "签退成功，本次服务0分钟");
        content = signIn("4--0--" + LAT + "--" + LON + "--0.0--35.0", "您已签到，请勿重复签到");
        assertEquals(R.drawable.empty_nonet, imageRes(content));

        // Mission 1 is one this volunteer has not joined, so a dialog offers its page.
        QrConentActvity alert = signIn("1--1--" + LAT + "--" + LON + "--0.0--35.0", "你尚未报名此项目");
        // The main looper is advanced 300 ms before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("1", follow(alert, MissionActivity.class).getIntent().getStringExtra("missionId"));
    }

    @Test
    public void managerCreatesStylesAndSavesACode() throws Exception {
        // Only the manager account can reach CreateQRActivity from the scanner.
        login(MANAGER, MANAGER_PWD);
        File folder = new File(pictures(), "gdzyzQRCode");
        CaptureActivity capture = scanner();
        click(capture, R.id.create_qr);
        CreateQRActivity create = follow(capture, CreateQRActivity.class);
        // An empty time field stops the submit: the time row gets an animation and no activity
        // starts.
        type(create, R.id.timeEdit, "");
        create.findViewById(R.id.submitButton).performClick();
        assertNotNull(create.findViewById(R.id.timeContainer).getAnimation());
        assertNull(shadowOf(create).peekNextStartedActivity());

        type(create, R.id.timeEdit, "2024-05-01 09:00:00");
        type(create, R.id.input2Edit, "5");
        type(create, R.id.input3Edit, "1");
        click(create, R.id.submitButton);
        EditQRActivity edit = follow(create, EditQRActivity.class);
        // The editor starts with the logo shown, so its toggle offers to hide it.
        assertEquals("隐藏Logo", text(edit, R.id.tv_qr_showlogo));
        click(edit, R.id.tv_style_flower);
        click(edit, R.id.btn_navigation_right);
        waitUntil(() -> "二维码已保存!".equals(lastToast()));
        // A second save of the same code is refused, so exactly one file lands in the folder.
        click(edit, R.id.btn_navigation_right);
        assertEquals("刚刚保存过此二维码", lastToast());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved file is decoded back; its JSON keeps the form's time and puts input2's "5"
        // under "in2".
        String text = decode(BitmapFactory.decodeFile(saved[0].getPath()));
        assertEquals("5", JSONObject.parseObject(text).getString("in2"));
        assertEquals("2024-05-01 09:00:00", JSONObject.parseObject(text).getString("time"));
        NotificationManager notifications = (NotificationManager) edit.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 789 is the one the app posts for saved pictures; the saving-image test
        // reads the same id.
        Notification done = shadowOf(notifications).getNotification(789);
        assertEquals("图片已保存", done.extras.getString(Notification.EXTRA_TITLE));

        // The scanner is still alive underneath, so a second creation starts from the same
        // CaptureActivity.
        click(capture, R.id.create_qr);
        create = follow(capture, CreateQRActivity.class);
        type(create, R.id.input6Edit, "长".repeat(500)); // too long for a code
        click(create, R.id.submitButton);
        EditQRActivity tooLong = follow(create, EditQRActivity.class);
        assertEquals("二维码生成失败！", lastToast());
        click(tooLong, R.id.tv_style_flower); // there is no code to restyle
        click(tooLong, R.id.btn_navigation_right);
        assertEquals("二维码为空，无法保存！", lastToast());
    }

    // ZbarActivity is built on its own, without login or MainActivity.
    @Test
    public void zbarScannerDecodesAPreviewFrame() throws Exception {
        ZbarActivity zbar = Robolectric.buildActivity(ZbarActivity.class).setup().get();
        // The preview only starts once the surface callbacks run, so showSurface must come before
        // the camera is read.
        showSurface(zbar.findViewById(R.id.camera_preview));
        Camera camera = cameraOf(zbar);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(CODE, size.width, size.height, size.width / 2, size.height / 2));
        // The decode may finish after the callback returns, so the test waits for the started
        // activity.
        waitUntil(() -> shadowOf(zbar).peekNextStartedActivity() != null);
        assertEquals(CODE, follow(zbar, QrConentActvity.class).getIntent().getStringExtra("result"));
    }

    @Test
    public void savingAShownImage() throws Exception {
        File folder = new File(pictures(), "gdzyzQRCode");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                .putExtra("img", server.baseUrl() + "/upload/post_1.png");
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        ImageView image = show.findViewById(R.id.image_zoom);
        waitUntil(() -> image.getDrawable() != null);
        image.performLongClick();
        // This cancel button only closes the popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel_popup).performClick();
        image.performLongClick(); // a cancelled menu opens again
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertTrue(folder.createNewFile()); // a file where the picture's folder goes: the save fails
        // cancel_menu is the popup button that saves the picture.
        menu.getContentView().findViewById(R.id.cancel_menu).performClick();
        NotificationManager notifications = (NotificationManager) show.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failed save reports itself through notification 789 and not through the success
        // toast.
        waitUntil(() -> "无法保存图片".equals(shadowOf(notifications).getNotification(789).extras.getString(Notification.EXTRA_TITLE)));
        assertFalse("保存成功".equals(lastToast()));
        // With the blocking file removed, the second save can create the folder.
        assertTrue(folder.delete());
        image.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cancel_menu).performClick();
        waitUntil(() -> "保存成功".equals(lastToast()));
        assertFalse(show.isFinishing()); // open under the finisher's dialog
        Bitmap written = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        // The written file must hold the same pixels as the bitmap on screen.
        assertTrue(written.sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(show).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyACodeInsideTheScanAreaDecodes() throws Exception {
        // No login is needed to decode; the activity is built directly.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        showSurface(((ViewGroup) capture.findViewById(R.id.previewContainer)).getChildAt(0));
        Camera camera = cameraOf(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // frame() draws codes height/3 pixels wide. For example, with a 480-row preview, side is
        // 160 and a code centred at (80, 80) fills rows and columns 0 to 159, the top-left corner.
        int side = size.height / 3;
        // With no text, the frame stays blank, so its centre does not matter.
        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height, 0, 0));
        shadowOf(camera).invokePreviewCallback(frame(CODE, size.width, size.height, side / 2, side / 2));
        idle();
        // Neither the blank frame nor the corner code may start an activity, and the preview must
        // keep running for the next frame.
        assertNull(shadowOf(capture).peekNextStartedActivity());
        assertTrue(shadowOf(camera).isPreviewing());
        // The same code, centred, decodes at once.
        shadowOf(camera).invokePreviewCallback(frame(CODE, size.width, size.height, size.width / 2, size.height / 2));
        assertEquals(CODE, follow(capture, QrConentActvity.class).getIntent().getStringExtra("result"));
    }

    @Test
    public void styleColours() {
        // A check-in code has a red label.
        EditQRActivity checkIn = styled(CODE, "0");
        assertEquals(RED, ((TextView) checkIn.findViewById(R.id.qr_sign)).getCurrentTextColor());
        click(checkIn, R.id.tv_qr_showlogo);
        // With the logo hidden, a check-in code holds only white and red pixels.
        assertEquals(new HashSet<>(Arrays.asList(WHITE, RED)), colours(checkIn));

        EditQRActivity checkOut = styled("5--1--" + LAT + "--" + LON + "--0.0--35.0", "1");
        assertEquals(BLACK, ((TextView) checkOut.findViewById(R.id.qr_sign)).getCurrentTextColor());
        Set<Integer> withLogo = colours(checkOut);
        click(checkOut, R.id.tv_qr_showlogo);
        assertEquals(new HashSet<>(Arrays.asList(WHITE, BLACK)), colours(checkOut));
        // The logo adds colours beyond the two of the bare code.
        assertTrue(withLogo.size() > 2);
        click(checkOut, R.id.tv_style_simple);
        // The simple style draws white and red even for a check-out code.
        assertEquals(new HashSet<>(Arrays.asList(WHITE, RED)), colours(checkOut));
        click(checkOut, R.id.tv_style_color);
        assertTrue(PALETTE.containsAll(colours(checkOut)));
        click(checkOut, R.id.tv_style_flower);
        Set<Integer> flower = colours(checkOut);
        // The flower style must use more than three of the palette's colours.
        assertTrue(PALETTE.containsAll(flower) && flower.size() > 3);
    }

    /** The scanner as the main screen's centre button opens it, its preview shown. */
    static CaptureActivity scanner() {
        // MainActivity's centre button opens the scanner; follow returns the activity it started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_saoyisao);
        CaptureActivity capture = follow(main, CaptureActivity.class);
        // The first child of previewContainer is the preview SurfaceView, and its callbacks are
        // driven by hand so the camera opens.
        showSurface(((ViewGroup) capture.findViewById(R.id.previewContainer)).getChildAt(0));
        return capture;
    }

    /** EditQRActivity as ProjectManagerActivity starts it for one project's check-in ("0") or check-out ("1"). */
    static EditQRActivity styled(String content, String sign) {
        // The three extras are what the editor reads: the text to encode, the sign flag and the
        // project name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditQRActivity.class)
                .putExtra("content", content).putExtra("sign", sign).putExtra("name", "儿童安全教育课堂");
        return Robolectric.buildActivity(EditQRActivity.class, intent).setup().get();
    }

    static Set<Integer> colours(EditQRActivity edit) {
        // The code is read from the drawable on iv_qr, so this reflects what the editor last drew.
        Bitmap code = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // The stride equals the width, so the array holds the whole bitmap row by row.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        Set<Integer> colours = new HashSet<>();
        for (int pixel : pixels) colours.add(pixel);
        return colours;
    }

    /** QrConentActvity as a scanner starts it, once it shows the message. */
    static QrConentActvity signIn(String scanned, String message) {
        // Building the activity directly skips the scanner; the decoded text goes in the "result"
        // extra as a scanner passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrConentActvity.class).putExtra("result", scanned);
        QrConentActvity content = Robolectric.buildActivity(QrConentActvity.class, intent).setup().get();
        // The answer arrives asynchronously; the caller gets the activity to check its image.
        waitUntil(() -> message.equals(text(content, R.id.emptyText)));
        return content;
    }

    /** The device gets a GPS fix, which the location stand-in reads from LocationManager. */
    static void locate() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LON);
        // The position is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // Getting a city needs the position plus CityGeocoder's answer, so a non-null city means
        // both have happened.
        waitUntil(() -> LocationHelper.getInstance().getCity() != null);
    }

    /** The host's part when a surface is shown: created, then sized. */
    static void showSurface(android.view.View view) {
        SurfaceHolder holder = ((SurfaceView) view).getHolder();
        // The callback list is copied before the loop, so a callback that registers or removes
        // callbacks cannot disturb it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks())) {
            callback.surfaceCreated(holder);
            // surfaceChanged follows surfaceCreated for each callback and gets the view's laid-out
            // size.
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        }
        // idle() runs any work the callbacks posted, such as starting the preview.
        idle();
    }

    static Camera cameraOf(Activity scanner) throws Exception {
        // getDeclaredField searches only the activity's own class, so each scanner must declare a
        // field named "camera" itself.
        Field field = scanner.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scanner);
    }

    /** An NV21 preview frame, white, with a QR code of the text centred at (cx, cy); no code for null. */
    static byte[] frame(String text, int width, int height, int cx, int cy) throws Exception {
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter resolution:
        // width*height*3/2 bytes, e.g. 640x480 gives 307200 + 153600 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // The luma plane is filled with a light value, and 0x80 chroma is neutral, so the frame is
        // grey-scale.
        Arrays.fill(nv21, 0, width * height, (byte) 0xEB);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        if (text != null) {
            // The code's side is a third of the frame height.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 3, height / 3);
            // There is no bounds check. (cx, cy) must lie at least half a side from every edge, or
            // the writes wrap into other rows or fall outside the array.
            int left = cx - code.getWidth() / 2, top = cy - code.getHeight() / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    // Each dark module writes a dark luma byte.
                    if (code.get(x, y)) nv21[(top + y) * width + left + x] = 0x10;
                }
            }
        }
        return nv21;
    }

    /** A PNG of a QR code of the text (a blank picture for null), as a file the album hands back. */
    static Uri picture(String text) throws Exception {
        // The bitmap is 300 by 300 pixels and white, and the code is encoded at the same size, so
        // it fills the picture.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(WHITE);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) if (code.get(x, y)) bitmap.setPixel(x, y, 0xFF000000);
            }
        }
        File file = File.createTempFile("album", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The album chooser answers with the picture. */
    static void pick(CaptureActivity capture, Uri picture) {
        // The album button must start a chooser; its result is delivered as if a picture was
        // chosen.
        click(capture, R.id.photo_album);
        Intent chooser = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(capture).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture));
    }

    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing builds luminance from ARGB pixels. If there is no code, decode throws, which fails
        // the calling test.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    static int imageRes(Activity activity) {
        // This is the drawable resource the empty view was inflated from, compared with R.drawable
        // ids.
        return shadowOf(((ImageView) activity.findViewById(R.id.emptyImage)).getDrawable()).getCreatedFromResId();
    }

    /** The device's pictures folder, with MediaStore writing a saved picture to the file its row names. */
    static File pictures() {
        // mkdirs makes sure the folder exists, so listFiles() later returns an array, not null.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // The provider is registered under MediaStore's authority, so MediaStore inserts and opens
        // reach the class below.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        return folder;
    }

    // Rows live in memory and vanish with the provider.
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are copied, so later changes by the caller do not change the stored row.
            rows.add(new ContentValues(values));
            // The id is the 1-based count after adding, so the first row gets id 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The id maps back to row index id minus 1. The inserted values must carry a DATA
            // path, which names the file to open.
            File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.ImageColumns.DATA));
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates are accepted and reported as one row changed, but nothing is stored.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Queries return null, so nothing can be found through this provider.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes are reported as removing no rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** A shown SurfaceView: its holder has a surface (Robolectric's has none). */
    @Implements(SurfaceView.class)
    public static class ShownSurfaceView extends ShadowSurfaceView {
        /**
         * A single surface and holder belong to each shadow, so showSurface finds the callbacks
         * the view registered.
         */
        private final Surface surface = new Surface();
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                // getSurface returns an object, not null, for code that checks for one before
                // using the holder.
                return surface;
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** The address service: every position lies in 广州市. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // isPresent reports true, so code that checks for a geocoder goes on to use it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The arguments are ignored: any coordinates give one address whose locality is 广州市.
            Address address = new Address(Locale.CHINA);
            address.setLocality("广州市");
            return Collections.singletonList(address);
        }
    }
}
