/*
 * Scans QR codes either live from the camera or from an image picked in the gallery, and passes
 * the decoded text to QrConentActvity. The surface callbacks own the camera. surfaceCreated opens
 * it, surfaceChanged starts a portrait preview with previewCallback and autofocus, and
 * surfaceDestroyed releases it. A gallery pick goes through onActivityResult, a progress dialog
 * and a worker thread, and scanningImage decodes the file with ZXing. handleScanResult and
 * handleDecode take a decoded string, and canScan lets only the first non-empty one open the
 * result screen.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.qr.BitmapLuminanceSource;
import com.fendaro.volunteerapp.qr.FinderView;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.UriUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.Hashtable;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class ZbarActivity extends BaseActivity implements
        SurfaceHolder.Callback {
    static String TAG = "ZbarActivity";

    static {
        // Loaded once when the class is initialised, before any ImageScanner in this class is
        // created.
        System.loadLibrary("iconv");
    }

    private SurfaceHolder surfaceHolder;
    Camera camera;
    ImageScanner scanner;
    Handler handler;
    FrameDecoder frameDecoder;

    private Button backButton;
    private TextView flashLightText, albumText, createQrText;

    private MediaPlayer beepPlayer;
    /**
     * playSound is recomputed from the ringer mode on every onResume. vibrate starts false and
     * only handleDecode sets it.
     */
    private boolean playSound;
    private boolean vibrate;
    /**
     * 标记，是否正在扫描二维码
     */
    private boolean canScan = true;
    private SurfaceView surfaceView;

    /**
     * 自定义View
     */
    FinderView finderView;
    /**
     * Gallery image decoded by scanningImage; each scan replaces it.
     */
    Bitmap scanBitmap;
    ProgressDialog progressDialog;
    /**
     * 相册图片路径，用来扫描相册的二维码
     */
    String imagePath;

    /**
     * These callbacks are built with this activity. previewCallback and autoFocusCallback are
     * given to the camera in surfaceChanged, and completionListener is attached to the beep player
     * in initBeep.
     */
    Camera.PreviewCallback previewCallback = new ZbarPreviewCallback(this);

    private final MediaPlayer.OnCompletionListener completionListener = new ZbarBeepListener(this);

    Camera.AutoFocusCallback autoFocusCallback = new ZbarFocusCallback(this);

    Runnable scanRunnable = new ZbarFocusRunnable(this);

    /**
     * An empty result gives a failure toast every time. A non-empty one beeps, and vibrates if
     * vibrate is already set. It then clears canScan so later results are ignored, opens
     * QrConentActvity with the text under "result" and finishes this screen.
     */
    final void handleScanResult(String result, Bitmap barcode) {

        if (TextUtils.isEmpty(result)) {
            BaseApp.getInstance().showToast("扫描失败!");
        } else if (canScan) {
            playBeepAndVibrate();
            canScan = false;
            Intent intent = new Intent(ZbarActivity.this, QrConentActvity.class);
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            intent.putExtras(bundle);
            startActivity(intent);
            AppManager.getAppManager().finishActivity(ZbarActivity.this);
        }
    }

    Handler timeoutHandler = new ZbarResultHandler(this);

    /**
     * Must run after setContentView. Wires the four buttons to this activity's onClick and
     * registers this activity as the surface callback, so the camera lifecycle follows the preview
     * surface.
     */
    private void initViews() {
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        /* ----------------UI start---------------- */
        finderView = (FinderView) findViewById(R.id.finder_view);
        flashLightText = (TextView) findViewById(R.id.id_qrscan_tv_flashlight);
        albumText = (TextView) findViewById(R.id.id_qrscan_tv_opennfromalbum);
        createQrText = (TextView) findViewById(R.id.id_qrscan_tv_createqrimg);
        backButton = (Button) findViewById(R.id.id_qrscan_btn_back);
        backButton.setOnClickListener(this);
        flashLightText.setOnClickListener(this);
        albumText.setOnClickListener(this);
        createQrText.setOnClickListener(this);
        /* ----------------UI end---------------- */

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        scanner = new ImageScanner();
        // Symbology 0 applies the setting to every symbol type, and a density of 3 makes the
        // scanner read every third line in each direction.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);

        handler = new Handler();

        frameDecoder = new FrameDecoder(this);

    }

    private void playBeepAndVibrate() {
        // Both outputs are optional. Sound needs playSound and a prepared player, vibration needs
        // the vibrate flag, and the buzz lasts 70 ms.
        if (playSound && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(70L);
        }
    }

    private void initBeep() {

        // Builds the player at most once, and only when sound is allowed. If reading or preparing
        // the raw beep fails, beepPlayer is reset to null so playBeepAndVibrate skips the sound.
        if (playSound && beepPlayer == null) {
            // Lets the volume keys control the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                beepPlayer.setVolume(0.5f, 0.5f);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    Cursor imageCursor;
    Cursor legacyCursor;

    /**
     * On API 19 and above the last path segment is "type:id" or a plain id, and the part after
     * the last ":" is the id used in the query; on older versions the URI is queried directly.
     */
    public String getAbsolutePath(Uri contentUri) {
        // API 19
        if (Build.VERSION.SDK_INT >= 19) {
            String authority = contentUri.getLastPathSegment();
            String[] authority_id = authority.split(":");
            // For example, a segment "image:42" splits to ["image", "42"] and a plain "42" to
            // ["42"]; both give the id 42.
            String id = authority_id[authority_id.length - 1];

            String[] proj = {MediaStore.Images.Media.DATA};

            imageCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj,
                    MediaStore.Audio.Media._ID + "=?", new String[]{id}, null);
            // On this path null is returned when the cursor is null or holds no row.
            if (imageCursor != null) {

                if (imageCursor.moveToFirst()) {
                    String imgPath = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    return imgPath;
                }
            }
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            legacyCursor = this.getContentResolver().
                    query(contentUri, proj, null, null, null);
            if (legacyCursor != null) {
                int column_index = legacyCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                legacyCursor.moveToFirst();
                String imgPath = legacyCursor.getString(column_index);
                return imgPath;
            }
        }

        return null;
    }

    /**
     * Returns the ZXing result for the image at path. It returns null for an empty path, or when
     * the reader raises a not-found, checksum or format error; those errors are only printed.
     */
    public Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // DecodeHintType 和EncodeHintType
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType,
                String>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the size and returns no pixels; the
        // real decode follows with a sample size.
        options.inJustDecodeBounds = true; // 先获取原大小
        scanBitmap = BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false; // 获取新的大小
        // The sample size aims at a height near 200 pixels. A 1000-pixel-tall image gives 5, while
        // anything under 200 pixels gives 0, which is raised to 1 so the image is not scaled down.
        int sampleSize = (int) (options.outHeight / (float) 200);
        if (sampleSize <= 0)
            sampleSize = 1;
        options.inSampleSize = sampleSize;
        scanBitmap = BitmapFactory.decodeFile(path, options);

        // The bitmap is turned into luminance data and binarised with HybridBinarizer, then
        // QRCodeReader decodes it with the UTF-8 hint.
        BitmapLuminanceSource source = new BitmapLuminanceSource(scanBitmap);
        BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap1, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same flow as handleScanResult, except that vibrate is set first. A success here always
     * vibrates, and the flag stays set for later calls of either method.
     */
    public void handleDecode(String result) {

        vibrate = true;

        if (TextUtils.isEmpty(result)) {
            BaseApp.getInstance().showToast("扫描失败!");
        } else if (canScan) {
            playBeepAndVibrate();
            canScan = false;
            Intent intent = new Intent(ZbarActivity.this, QrConentActvity.class);
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            intent.putExtras(bundle);
            startActivity(intent);
            AppManager.getAppManager().finishActivity(ZbarActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is RESULT_OK; only request code 100, the gallery picker started in onClick, is
        // handled.
        if (resultCode == -1) {
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        // If data is null, imagePath keeps its previous value.
                        imagePath = UriUtils.getImageAbsolutePath(this, data.getData());
                    }
                    // The dialog is skipped when the activity is finishing, but the decode thread
                    // starts either way.
                    if (!isFinishing()) {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("正在扫描...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }
                    // 开启线程解析二维码/条码
                    new Thread(new ZbarDecodeRunnable(this)).start();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_qrscan_btn_back:

                AppManager.getAppManager().finishActivity(this);

                break;
            case R.id.id_qrscan_tv_flashlight:

                switchFlashLight();

                break;
            case R.id.id_qrscan_tv_createqrimg:
                // Creating a code needs a non-empty account and a purview of exactly
                // "MANAGER_SHOW". An empty account gets the hint string, and any other purview
                // gets the non-admin toast.
                if (BaseApp.getInstance().getAccount().isEmpty()) {
                    BaseApp.getInstance().showToast(R.string.hint_qr_no_content);

                } else if (!BaseApp.getInstance().getAccount().isEmpty() && BaseApp.getInstance().getPurview().equals("MANAGER_SHOW")) {

                    startActivity(new Intent(ZbarActivity.this, CreateQRActivity.class));

                } else {

                    BaseApp.getInstance().showToast("你还不是管理员，不能创建二维码哟！");
                }
                break;
            case R.id.id_qrscan_tv_opennfromalbum:
                // 开启相册图片选择器
                Intent mIntent = new Intent("android.intent.action.GET_CONTENT");
                mIntent.setType("image/*");
                // Request code 100 is the one onActivityResult matches.
                startActivityForResult(Intent.createChooser(mIntent, "选择二维码图片"), 100);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isNeedTitle = false;
        isNeedNetError = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        initViews();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Sound is allowed only in normal ringer mode; silent or vibrate mode turns it off.
        // initBeep then creates the player if it is needed.
        playSound = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playSound = false;
        }
        initBeep();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // Stopping an earlier preview can throw, for instance when none was running or the camera
        // is null. The exception is ignored so the restart below still runs.
        try {
            camera.stopPreview();
        } catch (Exception e) {

        }

        try {
            // Rotates the preview 90 degrees for the portrait layout. The preview callback is set
            // before startPreview so frames reach it from the start, and autofocus is requested
            // once the preview runs.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();

            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            Log.d("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera. On failure camera stays null, the
            // preview calls in surfaceChanged throw into its catch block, and no preview starts.
            camera = Camera.open();
        } catch (Exception e) {
            camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches it after
            // release. camera is then set to null, which makes switchFlashLight do nothing
            // afterwards.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchFlashLight() {

        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            // A null flash mode means the camera reports no flash, so the toggle does nothing.
            if (parameters.getFlashMode() == null) {
                return;
            }
            // Toggles between torch and off. Any mode other than torch, such as auto, switches to
            // torch.
            if (!parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            camera.setParameters(parameters);
        }
    }


}
