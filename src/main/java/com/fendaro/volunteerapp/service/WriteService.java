/*
 * IntentService that publishes a post from an intent carrying "content" and an optional photo path
 * in "mCurrentPhotoPath". With no photo, it posts the text directly. With a photo, it decodes,
 * compresses and Base64-encodes the image and uploads it; ImgUploadCallback then posts the text
 * with the returned image URL. Both callbacks report results through showNotification, which
 * reuses a single notification slot.
 */
package com.fendaro.volunteerapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.utils.UrlContents;
import it.sauronsoftware.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class WriteService extends IntentService {

    /**
     * Time of the most recent notification, used to throttle sound and vibration.
     */
    private long lastNotifyTime = 0;
    /**
     * ImgUploadCallback fills imageUrl after the upload, and photoPath is set for each handled
     * intent.
     */
    String imageUrl, photoPath;

    NotificationManager notificationManager;

    /**
     * Lowers JPEG quality in steps of 10 until the output is no larger than maxSize. The first
     * pass at quality 100 is only measured. If it is too big, the loop compresses again at 100,
     * then at 90, 80 and so on.
     */
    public static byte[] compressBitmap(Bitmap image, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.toByteArray().length > maxSize) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still returns
        // the data afterwards.
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * 发文字微博
     */
    final void sendWeibo(String imgpath, String content) {
        // An empty imgpath marks a text-only post. The reply goes to SendWeiboCallback.
        HttpRequestManager.getInstance().postNoContext(UrlContents.SENDWEIBO_PATH, buildTextParams(imgpath, content), false, false, new SendWeiboCallback(this));
    }

    private void sendImageWeibo(String imgpath, String content) {
        Map<String, String> imageParams = buildImageParams(imgpath);
        // Null means the file could not be decoded, so the user is told and nothing is sent.
        if (imageParams == null) {
            showNotification(this, "图片读取失败，动态发布失败", true, false);
            return;
        }
        HttpRequestManager.getInstance().postNoContext(UrlContents.SENDIMGWEIBO_PATH, imageParams, false,
                false, new ImgUploadCallback(this, content));
    }

    private Map<String, String> buildImageParams(String imgpath) {

        Bitmap bitmap = BitmapFactory.decodeFile(imgpath);
        if (bitmap == null) {
            return null;
        }
        // Caps the image at 1 MiB of JPEG before Base64 encoding, which grows it by about a third.
        byte[] b = compressBitmap(bitmap, 1024 * 1024);

        Map<String, String> params = CommonParams.getInstance().createParams();
        params.put("image", new String(Base64.encode(b)));
        params.put("token", BaseApp.getInstance().getToken());
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        // Recycled only after compression, once its pixels are no longer needed.
        bitmap.recycle();
        return params;
    }

    public Map<String, String> buildTextParams(String weiboImg, String content) {
        Map<String, String> params = CommonParams.getInstance().createParams();
        params.put("token", BaseApp.getInstance().getToken());
        // A null content is sent as two spaces instead.
        params.put("content", content == null ? "  " : content);
        params.put("weiboImg", weiboImg);
        params.put("synch_sina", "0");
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return params;
    }

    /**
     * 发出提示
     *
     * @param context 上下文
     * @param msg     显示的内容
     * @param sound   是否需要声音
     * @param j       是否启动后续任务
     */
    public void showNotification(Context context, String msg, boolean sound, boolean j) {
        // A null context skips both the notification and the follow-up task.
        if (context != null) {
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(2130903090) // 通知图标
                    .setContentTitle(msg)
                    .setContentText(msg);
            long now = System.currentTimeMillis();
            // Sound, lights and vibration need both the flag and more than 3 seconds since the
            // previous notification. lastNotifyTime is updated on every call, even a silent one,
            // so a silent notice also restarts the 3-second window.
            if (sound && now - lastNotifyTime > 3000) {
                builder.setLights(Color.BLUE, 500, 500);
                long[] pattern = {0, 200};
                builder.setVibrate(pattern); // 震动
            }
            lastNotifyTime = now;
            // The fixed id 101 makes each call replace the previous notification rather than add a
            // new one.
            notificationManager.notify(
                    101,
                    builder.build());
            if (j) {
                new Thread(new NotificationTask(this)).start();
            }
        }
    }

    private NotificationCompat.Builder builder;

    public WriteService() {
        super("WriteService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Acquired here because showNotification uses it, and onHandleIntent runs only after
        // onCreate.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String content = intent.getStringExtra("content");
        photoPath = intent.getStringExtra("mCurrentPhotoPath"); // 图片地址
        // The "posting" notice is shown before any request, with j set so the follow-up task
        // starts.
        showNotification(this, "正在发布动态...!", false, true);
        if (TextUtils.isEmpty(photoPath)) {
            sendWeibo("", content); // 发布自文字微博
        } else {
            // The image is uploaded first, and the text post follows from the upload callback.
            sendImageWeibo(photoPath, content); // 有照片先上传照片
        }
    }
}
