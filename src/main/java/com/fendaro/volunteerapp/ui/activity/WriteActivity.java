/*
 * Screen for composing a post. The user types text, may attach one picture from the gallery or
 * camera through a popup chooser, and sees the current address from LocationHelper. Picture
 * results come back through onActivityResult, which decodes a 55dp thumbnail into the image
 * container and records the file path in photoPath only while the container is empty. Publishing
 * checks that the text is non-empty, hands the text and photoPath to WriteService and closes the
 * screen. sendWeibo is a separate path that posts sendParmas directly through HttpRequestManager.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.service.WriteService;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.BaseAlbumDirFactory;
import com.fendaro.volunteerapp.utils.BitmapUtils;
import com.fendaro.volunteerapp.utils.FileUtil;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.StorageDirFactory;
import com.fendaro.volunteerapp.utils.UriUtils;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.fendaro.volunteerapp.utils.distance.GeoPoint;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class WriteActivity extends BaseActivity {

    @ViewInject(R.id.add_img)
    public ImageView addImg;

    @ViewInject(R.id.edittext)
    public EditText editText;

    @ViewInject(R.id.tv_show_location)
    public TextView tvShowLocation;

    @ViewInject(R.id.add_img_layout)
    public LinearLayout linearLayout;

    /**
     * Bound to btn_write, whose click publishes through startWriteService.
     */
    @ViewInject(R.id.btn_write)
    public Button tLocation;

    /**
     * Path of the picture to publish, passed to WriteService as mCurrentPhotoPath; stays null when
     * no picture was picked.
     */
    String photoPath;

    /**
     * Target file of the camera request in flight; the request-code-101 result reads the image
     * from here.
     */
    private String pendingPhotoPath;

    /**
     * Sent as the weiboImg parameter by sendParmas.
     */
    private String imageUrl;

    /**
     * Chooser popup; null until first shown, and reset to null when onTouchEvent dismisses it.
     */
    PopupWindow popupWindow;

    Button cameraButton;

    Button albumButton;

    Cursor cursor;

    /**
     * One listener instance serves both the camera and album buttons of every popup built.
     */
    private View.OnClickListener popupClickListener = new PickerClickListener(this);


    private GeoPoint defaultLocation;

    private GeoPoint currentLocation;

    private Bitmap croppedBitmap;


    File tempFile = null;

    private StorageDirFactory albumDirFactory = new BaseAlbumDirFactory();

    Handler handler = new WriteHandler(this);

    /**
     * Views are injected before anything touches them, so tvShowLocation is usable below. With no
     * city known yet, location updates are resumed and the label is left as is. Otherwise the
     * current coordinates are captured, the last known address is shown and updates are stopped.
     */
    private void initData() {
        ViewUtils.inject(this);
        setCenter("发布动态");
        setLeftBtn("");
        setRightBtn("");

        if (null == LocationHelper.getInstance().getCity()) {
            LocationHelper.getInstance().resumeLocation();
        } else {
            currentLocation = new GeoPoint(LocationHelper.getInstance().getLatitude(),
                    LocationHelper.getInstance().getLongitude());
            defaultLocation = new GeoPoint(116.2317, 39.5427);
            tvShowLocation.setText(LocationHelper.getInstance().getLastLocation().getAddrStr());
            LocationHelper.getInstance().stopLocation();
        }
    }


    /**
     * 打开系统相册或相机
     *
     * @param startACtivityForResult 请求码：100 为相册，101 为拍照，用于回传使用
     */
    final void startImageIntent(int startACtivityForResult) {
        Intent cameraIntent = null;
        // The pending capture path is cleared first so a path left from an earlier request never
        // leaks into a later one; only request code 101 sets it again before launching.
        pendingPhotoPath = null;
        switch (startACtivityForResult) {
            case 100:
                cameraIntent = new Intent(Intent.ACTION_PICK, null);
                cameraIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                break;
            case 101:
                cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    // If getting the cache directory throws, the exception is ignored and the
                    // camera still starts without EXTRA_OUTPUT. pendingPhotoPath then stays null,
                    // so the 101 result is skipped.
                    File storageDir = FileUtil.getCacheFile();
                    if (!storageDir.exists()) {
                        storageDir.mkdirs();
                    }
                    // The current time in milliseconds gives each capture its own file name.
                    File image = new File(storageDir,
                            System.currentTimeMillis() + ".jpg");
                    pendingPhotoPath = image.getAbsolutePath();
                    MyLog.e("----mCurrentPhotoPath-", pendingPhotoPath);
                    // The camera writes the full-size image to this file; onActivityResult for
                    // code 101 then reads it back from pendingPhotoPath, not from the returned Intent.
                    Uri uri = Uri.fromFile(image);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } catch (Exception ex) {

                }
                break;
        }
        startActivityForResult(cameraIntent, startACtivityForResult);

    }


    /**
     * 添加图片
     */
    private void addImageView(Bitmap bitmap, boolean isNetImage) {
        // Only one picture is allowed. If a child is already present, the new bitmap is recycled
        // and dropped, so a second pick never replaces the first.
        if (linearLayout.getChildCount() > 0){
            BaseApp.getInstance().showToast("最多上传1张图片，可点击删除已选择的图片！");
            if (bitmap != null) {
                bitmap.recycle();
            }
            return;
        }
            ImageView imageView = new ImageView(this);
            if(bitmap!=null){
                imageView.setImageBitmap(bitmap);
            }
            linearLayout.addView(imageView);
            imageView.setOnClickListener(new RemoveImageClickListener(this,
                    imageView));
    }


    /**
     * The text must be non-empty. The service is started with the text and photoPath, and the
     * screen is finished right away without waiting for any result.
     */
    private void startWriteService() {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            BaseApp.getInstance().showToast("内容不能为空！");
            return;
        }
        Intent write_in = new Intent(activity, WriteService.class);
        write_in.putExtra("content", editText.getText().toString());
        write_in.putExtra("mCurrentPhotoPath", photoPath);
        startService(write_in);
        AppManager.getAppManager().finishActivity(WriteActivity.this);
    }

    @Override
    @OnClick({R.id.add_img, R.id.tv_show_location, R.id.btn_write})
    public void onClick(View view) {
        switch (view.getId()) {
            // While the chooser popup is already showing, another add_img tap is ignored, so only
            // one popup exists at a time.
            case R.id.add_img:
                if (null != popupWindow && popupWindow.isShowing()) {

                } else {
                    showPopupWindow();
                }
                break;

            case R.id.tv_show_location:
                // Tapping the label re-reads the address, as initData does but through the app's
                // location service. With no city yet, updates are resumed; otherwise the last
                // address is shown and updates are stopped.
                if (null == LocationHelper.getInstance().getCity()) {
                    BaseApp.getInstance().getLocationService().resumeLocation();
                } else {
                    tvShowLocation.setText(LocationHelper.getInstance().getLastLocation().getAddrStr());
                    BaseApp.getInstance().getLocationService().stopLocation();
                }
                break;

            // The title-bar right button and btn_write share the same publish path.
            case R.id.title_right_btn:
                startWriteService();
                break;
            case R.id.btn_write:
                startWriteService();
                break;
        }

    }

    /**
     * The layout must be set before initData, because ViewUtils.inject looks up the annotated view
     * ids in it.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_write_layout);
        initData();
    }

    /**
     * Posts sendParmas to SENDWEIBO_PATH, with PublishCallback handling the reply, then finishes
     * the screen at once instead of waiting for the response.
     */
    final void sendWeibo() {
        HttpRequestManager.getInstance().postRequest(this,
                UrlContents.SENDWEIBO_PATH, sendParmas(), true, false,
                new PublishCallback(WriteActivity.this));

        AppManager.getAppManager().finishActivity(WriteActivity.this);
    }

    /**
     * 压缩图片
     *
     * @param format
     */
    public static byte[] compressBitmap(final Bitmap format, final int maxSize) {
        int quality = 100;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        format.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Each pass re-encodes at the current quality and only then lowers it by 10, so the passes
        // run at 100, 100, 90, 80 and so on. The loop ends once an encoding fits within maxSize
        // bytes.
        while (os.toByteArray().length > maxSize) {

            os.reset();
            format.compress(Bitmap.CompressFormat.JPEG, quality, os);
            quality -= 10;
        }
        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // toByteArray still works after close, because closing a ByteArrayOutputStream has no
        // effect.
        return os.toByteArray();
    }

    /**
     * A fresh chooser popup is built on each call and shown at the bottom of the window through
     * the add_img view. Cancel is handled by DismissClickListener.
     */
    private void showPopupWindow() {

        View popupWindow_view = getLayoutInflater().inflate(
                R.layout.activity_photo_choose_dialog, null);
        cameraButton = (Button) popupWindow_view
                .findViewById(R.id.take_photo_2_preview);
        albumButton = (Button) popupWindow_view
                .findViewById(R.id.choose_photo_2_preview);

        cameraButton.setOnClickListener(popupClickListener);
        albumButton.setOnClickListener(popupClickListener);

        popupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation((View) findViewById(R.id.add_img),
                Gravity.BOTTOM, 0, 0);
        // Not focusable but outside-touchable, so a touch outside the popup goes to the activity
        // window, where onTouchEvent dismisses it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        Button cancel_btn = (Button) popupWindow_view
                .findViewById(R.id.cancel_photo_btn);
        cancel_btn.setOnClickListener(new DismissClickListener(this));

    }

    /**
     * 旋转90°
     *
     * @param bitmap
     * @return
     */
    public static Bitmap rotateBitMap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.postRotate(90);
        // Rotating by 90 degrees swaps width and height, so a 400x300 bitmap comes back 300x400.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        if (bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    /**
     * Resolves a gallery content Uri to a file path by querying the MediaStore DATA column and
     * reading the first row. The cursor is local and closed here, and is separate from the cursor
     * field.
     */
    public static String selectImage(Context context, Intent data) {
        String imagePath = null;
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        imagePath = cursor.getString(columnIndex);
        cursor.close();
        return imagePath;

    }

    //裁剪图片
    public void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", true);
        // aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // return-data asks the crop screen to put the cropped bitmap in the result extras under
        // "data", which request code 3 reads in onActivityResult.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);// 剪切图片返回

    }


    /**
     * dip转为PX
     */
    public int dip2px(float dipValue) {
        // Scales by screen density and adds 0.5 before truncating, to round to the nearest pixel.
        // For example, 55dp at density 1.5 gives 82.5 + 0.5 = 83px.
        float fontScale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled or failed result returns early, so nothing is decoded and no state changes.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so photoPath keeps the picture already shown.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case 100:
                Bitmap bitmap = null;
                // From API 19 the picked path comes from UriUtils; below that it comes from
                // selectImage's MediaStore query. The thumbnail is decoded to about 55dp square.
                if (Build.VERSION.SDK_INT >= 19) {
                    bitmap = BitmapUtils.decodeSampledBitmapFromFd(
                            UriUtils.getImageAbsolutePath(this, data.getData()),
                            dip2px(55), dip2px(55));
                    // photoPath is set only while no thumbnail is shown. This matches
                    // addImageView, which rejects a second picture, so the stored path always
                    // belongs to the visible thumbnail.
                    if (linearLayout.getChildCount() == 0) {
                        photoPath = UriUtils.getImageAbsolutePath(this, data.getData());
                    }
                } else {
                    bitmap = BitmapUtils.decodeSampledBitmapFromFd(
                            selectImage(WriteActivity.this, data),
                            dip2px(55),
                            dip2px(55));//(55dp,55dp)
                    if (linearLayout.getChildCount() == 0) {
                        photoPath = selectImage(WriteActivity.this, data);
                    }
                }
                addImageView(bitmap, true);
                break;

            case 101:
                // pendingPhotoPath is null when the capture file could not be prepared, and the
                // result is then ignored.
                if (pendingPhotoPath != null) {
                    if (linearLayout.getChildCount() == 0) {
                        photoPath = pendingPhotoPath;
                    }
                    MyLog.e("----BitmapUtils-", pendingPhotoPath);
                    addImageView(BitmapUtils.decodeSampledBitmapFromFd(
                            pendingPhotoPath, dip2px(55), dip2px(55)), true);
                }
                break;

            // Crop result: the returned bitmap is kept in croppedBitmap and recycled in onDestroy.
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    croppedBitmap = extras.getParcelable("data");
                    if (croppedBitmap != null) {

                    }
                }

                break;
            default:
                break;
        }

    }


    /**
     * Releases what the screen still holds, each only if set: the cursor field, the cropped bitmap
     * and the temporary file.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != cursor) {
            cursor.close();
            cursor = null;
        }

        if (null != croppedBitmap) {
            croppedBitmap.recycle();
        }

        if (null != tempFile) {
            tempFile.delete();
            tempFile = null;
        }
    }

    /**
     * Any touch reaching the activity closes an open chooser popup and clears the field, so the
     * next add_img tap builds a new one. The event still goes to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != popupWindow && popupWindow.isShowing()) {

            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Adds the post fields to the map from CommonParams: the token, the text (two spaces if
     * getText() is null), the image URL, synch_sina fixed at "0", and the current user id.
     */
    public Map<String, String> sendParmas() {
        Map<String, String> params = CommonParams.getInstance().getParams();
        params.put("token", BaseApp.getInstance().getToken());
        params.put("content", editText.getText() == null ? "  " : editText
                .getText().toString());
        params.put("weiboImg", imageUrl);
        params.put("synch_sina", "0");
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());

        return params;
    }

}
