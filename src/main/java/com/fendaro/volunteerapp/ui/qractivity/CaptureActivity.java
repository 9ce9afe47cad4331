/*
 * Screen for reading QR codes, either live from the camera or from an image picked from the album.
 * Camera frames reach PreviewDecodeCallback through the preview. Album images are decoded by
 * scanningImage on a worker thread, and the outcome is posted to DecodeResultHandler. handleDecode
 * and handleResult each accept one non-empty result: they beep or vibrate, open QrConentActvity
 * with the text and finish this screen, and canScan keeps that hand-off to one. onPause drops the
 * preview view and releases the camera, onResume rebuilds both, and handler repeats autofocus
 * every two seconds while the camera is open.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.qr.BitmapLuminanceSource;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UriUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.lang.reflect.Field;
import java.util.Hashtable;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class CaptureActivity extends BaseActivity {

    private MediaPlayer beepPlayer;
    /**
     * Reset in onResume: true only when the ringer mode is normal.
     */
    private boolean playBeep;
    /**
     * False until handleDecode sets it, so handleResult vibrates only if handleDecode has already
     * run.
     */
    private boolean vibrate;
    private CameraManager cameraManager;
    Camera camera;
    private RelativeLayout rootLayout;
    private RelativeLayout scanAreaLayout;
    private CameraPreview preview;
    private ImageView scanLine;
    TranslateAnimation scanAnimation;
    /**
     * Cleared by the first non-empty result, so later results no longer open the content screen.
     */
    private boolean canScan = true;
    private TextView flashLightText;
    private TextView albumText;
    private TextView createQrText;
    private Button cancelButton;
    private FrameLayout previewContainer;
    /**
     * Crop of the camera frame that matches the on-screen scan box. calculateScanRect sets it, and
     * it stays null until then.
     */
    Rect scanRect = null;
    boolean scanned = false;
    /**
     * Set true when a camera is opened and false when it is released.
     */
    boolean previewing = true;
    /**
     * ZBar scanner built in initCamera with density 3 along both axes.
     */
    ImageScanner imageScanner = null;

    //-------------------------相册扫码解析-----------------------
    Bitmap scanBitmap;
    String imagePath;
    ProgressDialog progressDialog;
    /**
     * Gets the result and failure messages posted by the album decode thread.
     */
    Handler uiHandler = new DecodeResultHandler(this);

    static {
        // Loads the native iconv library once, when the class is initialised, before any
        // ImageScanner exists.
        System.loadLibrary("iconv");
    }

    /**
     * Must run before initCamera, which uses previewContainer and scanLine. It also routes the
     * four buttons' clicks to onClick.
     */
    private void bindViews() {
        previewContainer = (FrameLayout) findViewById(R.id.previewContainer);
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        scanAreaLayout = (RelativeLayout) findViewById(R.id.scanAreaLayout);
        scanLine = (ImageView) findViewById(R.id.scan_line);
        flashLightText = (TextView) findViewById(R.id.flashlight);
        albumText = (TextView) findViewById(R.id.photo_album);
        createQrText = (TextView) findViewById(R.id.create_qr);
        cancelButton = (Button) findViewById(R.id.btn_finish);
        cancelButton.setOnClickListener(this);
        flashLightText.setOnClickListener(this);
        albumText.setOnClickListener(this);
        createQrText.setOnClickListener(this);

    }

    /**
     * 处理扫描结果
     */
    final void handleResult(String result, Bitmap barcode) {
        // A null or empty result only toasts a failure, and canScan stays true so a later result
        // is still accepted.
        if (TextUtils.isEmpty(result)) {//二维码取出的信息为空
            BaseApp.getInstance().showToast("扫描失败!");
        } else {//扫描正确后执行的动作
            if (canScan) {
                playBeepAndVibrate();

                // Cleared before the next screen starts, so a second result arriving before this
                // activity finishes is ignored.
                canScan = false;
                Intent intent = new Intent(this, QrConentActvity.class);
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                intent.putExtras(bundle);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }

    /**
     * Order matters: scanner, then handler, then camera and preview, then the scan-line animation.
     */
    private void initCamera() {
        imageScanner = new ImageScanner();
        imageScanner.setConfig(0, Config.X_DENSITY, 3);
        imageScanner.setConfig(0, Config.Y_DENSITY, 3);
        // Must exist before any focus result arrives, because autoFocusCallback posts to it.
        handler = new Handler();
        openCamera();
        // Moves the scan line from the top of its parent down by 85% of the parent's height.
        scanAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0.85f);
        scanAnimation.setDuration(2000);
        // -1 repeats without end, and REVERSE makes each 2000 ms sweep go down, then back up.
        scanAnimation.setRepeatCount(-1);
        scanAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        scanLine.startAnimation(scanAnimation);
    }

    /**
     * The beep plays only when playBeep is on and the player was prepared; the vibration lasts 70
     * ms and only when vibrate is set.
     */
    private void playBeepAndVibrate() {
        if (playBeep && (beepPlayer != null)) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(70L);
        }
    }

    /**
     * Rewinds after each beep, so the same prepared player can start again.
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * Builds the player at most once. Any setup error leaves beepPlayer null, which
     * playBeepAndVibrate treats as no sound.
     */
    private void initBeepSound() {
        if (playBeep && (beepPlayer == null)) {
            // The volume keys then adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.5f, 0.5f);
                beepPlayer.prepare();
            } catch (Exception e) {
                beepPlayer = null;
            }
        }
    }

    /**
     * Opens the camera and puts a new preview on screen: at creation, and again on each resume
     * after onPause released them.
     */
    private void openCamera() {
        // A new manager is made on each open, so a resume after onPause starts from scratch.
        cameraManager = new CameraManager(this);
        try {
            // An open failure is only printed; the preview is then built with whatever getCamera
            // returns.
            cameraManager.openCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera = cameraManager.getCamera();
        // Set before the surface exists; the preview actually starts when CameraPreview gets
        // surfaceChanged.
        previewing = true;
        preview = new CameraPreview(this, camera, previewCallback, autoFocusCallback);
        previewContainer.addView(preview);
    }

    /**
     * Null-guarded so both onPause and onDestroy can call it.
     */
    private void releaseCamera() {
        if (camera != null) {
            // The frame callback is cleared first, so no frame reaches the decoder while the
            // camera stops and is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }

    /**
     * Created in initCamera; it carries the delayed autofocus retries.
     */
    Handler handler;

    Runnable autoFocusRunnable = new Runnable() {

        @Override
        public void run() {
            // Skips the call once onPause or onDestroy has set camera to null.
            if (camera != null) camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * Preview frames go to PreviewDecodeCallback, which is built with this activity.
     */
    Camera.PreviewCallback previewCallback = new PreviewDecodeCallback(this);

    /**
     * Follows the same flow as handleResult, except that it first sets vibrate, so success here
     * always vibrates.
     */
    public void handleDecode(String result) {
        vibrate = true;
        if (TextUtils.isEmpty(result)) {//二维码取出的信息为空
            BaseApp.getInstance().showToast("扫描失败!");
        } else {//扫描正确后执行的动作
            if (canScan) {
                playBeepAndVibrate();

                canScan = false;
                Intent intent = new Intent(this, QrConentActvity.class);
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                intent.putExtras(bundle);
                startActivity(intent);
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }

    /**
     * Maps the scan box from screen pixels to camera-frame pixels. The axes are swapped because
     * the frame is landscape and the screen is portrait. Example: resolution 1920x1080 gives width
     * 1080 and height 1920. With root 1080x1776, the box at window (240,500), a status bar of 63
     * and a box of 600x600: x0=240, y0=437*1920/1776=472, x1=600, y1=648, so the rect is
     * (240,472,840,1120). Call this only after layout, because a root width or height of 0 makes
     * the division throw.
     */
    final void calculateScanRect() {
        int width = cameraManager.getCameraResolution().y;
        int height = cameraManager.getCameraResolution().x;
        int[] location = new int[2];
        scanAreaLayout.getLocationInWindow(location);
        int x = location[0];
        // getLocationInWindow counts from the window top, so the status bar height is taken off to
        // measure from below it.
        int y = location[1] - getStatusBarHeight();
        int cropWidth = scanAreaLayout.getWidth();
        int cropHeight = scanAreaLayout.getHeight();
        int containerWidth = rootLayout.getWidth();
        int containerHeight = rootLayout.getHeight();

        // Multiplies before dividing, so integer division loses only the final fraction.
        int x0 = x * width / containerWidth;
        int y0 = y * height / containerHeight;

        int x1 = cropWidth * width / containerWidth;
        int y1 = cropHeight * height / containerHeight;

        scanRect = new Rect(x0, y0, x0 + x1, y0 + y1);
    }

    /**
     * Reads the framework's status_bar_height resource id by reflection and converts it to pixels;
     * any failure returns 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Whether focus succeeded or not, another attempt is queued 2000 ms later; onPause removes the
     * pending one.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(autoFocusRunnable, 2000);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // With null data, imagePath keeps its previous value, and decoding still
                    // starts.
                    if (data != null) {
                        Uri uri = data.getData();
                        imagePath = UriUtils.getImageAbsolutePath(this, uri);
                    }
                    //获取选中图片的路径
                    try {
                        // No dialog is shown while the activity is finishing, but decoding still
                        // runs.
                        if (!isFinishing()) {
                            progressDialog = new ProgressDialog(CaptureActivity.this);
                            progressDialog.setMessage("正在扫描...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        }
                        // Decoding runs off the UI thread; the result (300) or the failure (303)
                        // is posted to DecodeResultHandler, which dismisses the progress dialog.
                        new Thread(new ImageDecodeRunnable(this)).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Decodes a QR code from an image file in two passes: bounds first, then pixels scaled down to
     * about 200 px high. Example: height 1600 gives sample size 8; height 150 gives 0, which is
     * raised to 1. Returns null for a null path or when no code is found.
     */
    public Result scanningImage(String path) {
        if (Tools.isNull(path)) {
            return null;
        }
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); //设置二维码内容的编码

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 先获取原大小
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // decoded.
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            // An image without a readable QR code makes decode throw; that is printed and null is
            // returned.
            result = reader.decode(bitmap1, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // Flash toggles the torch, the album opens an image chooser, create needs a manager
        // account, and cancel finishes this screen.
        switch (view.getId()) {
            case R.id.flashlight://切换闪光灯
                switchFlashLight();
                break;
            case R.id.photo_album:
                Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                albumIntent.setType("image/*");
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(Intent.createChooser(albumIntent, "选择二维码图片"), 100);
                break;
            case R.id.create_qr://创建二维码
                // Creating a code needs a logged-in account whose purview equals MANAGER_SHOW;
                // every other case only toasts.
                if (BaseApp.getInstance().getAccount().isEmpty()) {
                    BaseApp.getInstance().showToast(R.string.Please_login);
                } else if (!BaseApp.getInstance().getAccount().isEmpty() && BaseApp.getInstance().getPurview().equals("MANAGER_SHOW")) {
                    startActivity(new Intent(CaptureActivity.this, CreateQRActivity.class));
                } else {
                    BaseApp.getInstance().showToast("你还不是管理员，不能创建二维码哟！");
                }
                break;
            case R.id.btn_finish:
                AppManager.getAppManager().finishActivity(CaptureActivity.this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedTitle = false;
        setContentView(R.layout.capture_activity);
        // Portrait is forced to match the 90-degree preview rotation and the swapped axes in
        // calculateScanRect.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views are bound before initCamera, which adds the preview to previewContainer.
        bindViews();
        initCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is normally already released on pause; this covers any camera still held.
        releaseCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending refocus is removed before the release, so autoFocusRunnable cannot touch a
        // camera mid-release.
        handler.removeCallbacks(autoFocusRunnable);
        if (preview != null) {
            // The view is dropped and preview set to null, so onResume's null check rebuilds both.
            previewContainer.removeView(preview);
            preview = null;
        }
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, the preview from onCreate still exists, so the camera is not opened
        // twice.
        if (preview == null) {
            openCamera();
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
    }

    /**
     * Toggles between torch and off. A camera without flash support returns a null flash mode, and
     * the resulting exception is caught and printed.
     */
    public void switchFlashLight() {
        Camera camera = this.camera;
        try {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (!parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
