/*
 * Saves a bitmap as a PNG in a folder under the public Pictures directory, through the MediaStore,
 * and shows progress in a status-bar notification. The constructor runs on the calling thread: it
 * builds the timestamped file name and path, cuts a square preview thumbnail and posts an ongoing
 * notification. doInBackground then inserts the MediaStore row, writes the PNG and records its
 * size. onPostExecute replaces the notification with either a saved notice that opens the image or
 * an error notice. The constructor's path fields are read by doInBackground, and every
 * notification here uses the same id, so each one replaces the previous.
 */
package com.fendaro.volunteerapp.utils.qr;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.fendaro.volunteerapp.R;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("NewApi")
public class SaveImageInBackgroundTask extends AsyncTask<SaveImageInBackgroundData, Void, SaveImageInBackgroundData> {

    // Screenshot dir
    private static final String SCREENSHOTS_DIR_NAME = "gdzyzQRCode";
    /**
     * %s receives the capture time formatted down to the second.
     */
    private static final String SCREENSHOT_FILE_NAME_TEMPLATE = "QRCode_%s.png";
    /**
     * Joins the folder and file name with a slash; the folder is passed as a File, so
     * String.format uses its path string.
     */
    private static final String SCREENSHOT_FILE_PATH_TEMPLATE = "%s/%s";

    // Notification
    public static final int SCREENSHOT_NOTIFICATION_ID = 789;

    // Members that need to be preserved for different instances of this class
    private static boolean mTickerAddSpace;

    // Class variables
    private NotificationManager mNotificationManager;
    /**
     * Kept after the constructor so onPostExecute can reuse the same builder, with its ticker,
     * small icon and preview, and change only the title, text and tap action.
     */
    private Notification.Builder mNotificationBuilder;
    private String mImageFileName;
    private String mImageFilePath;
    /**
     * Capture time in milliseconds, written as the MediaStore date taken, date added and date
     * modified.
     */
    private long mImageTime;
    /**
     * Always SCREENSHOT_NOTIFICATION_ID; the error notice posts under the same id, so it replaces
     * the in-progress one.
     */
    private int mNotificationId;

    // Prepares the file path and shows the in-progress notification
    public SaveImageInBackgroundTask(Context context,
            SaveImageInBackgroundData params) {
        //准备一些资料
        Resources r = context.getResources();

        // Prepare all the output metadata
        mImageTime = System.currentTimeMillis();
        // The formatted time makes file names of the form QRCode_<time>.png.
        String imageDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                .format(new Date(mImageTime));

        // Create the path if not exists
        //文件路径创建
        File imagePath = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                File.separator + SCREENSHOTS_DIR_NAME + File.separator);
        // mkdir creates only the final folder, not any missing parents.
        if (!imagePath.exists()) {
            imagePath.mkdir();
        }

        // Create the file
        mImageFileName = String.format(SCREENSHOT_FILE_NAME_TEMPLATE, imageDate);
        // This full path goes into the MediaStore DATA column, and doInBackground reads the file's
        // length from it afterwards.
        mImageFilePath = String.format(SCREENSHOT_FILE_PATH_TEMPLATE,
                imagePath, mImageFileName);

        // Scale and crop the image to the icon size 裁剪图片
        int diffWidth, diffHeight;
        // The preview is only for the notification's large icon; the full bitmap is what gets
        // saved.
        Bitmap preview;
        int width = params.image.getWidth();
        int height = params.image.getHeight();
        // Both target sides equal iconSize, so the preview ends up square.
        int bWidth = params.iconSize;
        int bHeight = params.iconSize;

        // Scales the shorter side to iconSize and keeps the aspect ratio. For example, a 400×200
        // image with iconSize 100 gives scale 0.5 and a 200×100 preview.
        if (width > height) {
            float scale = (float) bHeight / (float) height;
            preview = Bitmap.createScaledBitmap(params.image,
                    (int) (scale * width), bHeight, true);
        } else {
            float scale = (float) bWidth / (float) width;
            preview = Bitmap.createScaledBitmap(params.image, bWidth,
                    (int) (height * scale), true);
        }

        // Center crop: for the 200×100 preview, diffWidth = (200−100)/2 = 50 and diffHeight = 0,
        // so the middle 100×100 square is kept.
        int halfIconSize = params.iconSize;
        diffWidth = (preview.getWidth() - halfIconSize) / 2;
        diffHeight = (preview.getHeight() - halfIconSize) / 2;
        preview = Bitmap.createBitmap(preview, diffWidth, diffHeight,
                halfIconSize, halfIconSize);

        // The static flag flips on every new task, so consecutive tasks add a trailing space to
        // the ticker alternately and back-to-back tickers are not the same string.
        mTickerAddSpace = !mTickerAddSpace;

        mNotificationId = SCREENSHOT_NOTIFICATION_ID;
        mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Setup the notification
        mNotificationBuilder = new Notification.Builder(context)
                .setTicker(
                        r.getString(2131165315)
                                + (mTickerAddSpace ? " " : ""))
                .setContentTitle(
                        r.getString(2131165316))
                .setContentText(
                        r.getString(R.string.screenshot_saving_text))
                .setSmallIcon(R.drawable.stat_notify_image)
                .setWhen(System.currentTimeMillis());

        // Show the in-progress notification
        Notification n = mNotificationBuilder.getNotification();
        // FLAG_NO_CLEAR stops the user from dismissing the in-progress notice; onPostExecute
        // clears it again on success.
        n.flags |= Notification.FLAG_NO_CLEAR;
        mNotificationManager.notify(mNotificationId, n); // notify the update

        // The large icon is set only after the in-progress notification has been posted
        mNotificationBuilder.setLargeIcon(preview);

    }

    /**
     * Posts an auto-cancelling failure notice under the shared id, which replaces the in-progress
     * notice. It is static, so it needs only a context and a manager.
     */
    static void notifyScreenshotError(Context context,
            NotificationManager nManager) {
        Resources r = context.getResources();

        // Compose the error notification and show it
        Notification.Builder b = new Notification.Builder(context)
                .setTicker(r.getString(R.string.screenshot_failed_title))
                .setContentTitle(r.getString(R.string.screenshot_failed_title))
                .setContentText(r.getString(R.string.screenshot_failed_text))
                .setSmallIcon(R.drawable.stat_notify_image_error)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true);
        Notification n = b.getNotification();
        nManager.notify(SCREENSHOT_NOTIFICATION_ID, n);

    }

    @Override
    protected SaveImageInBackgroundData doInBackground(
            SaveImageInBackgroundData... paramss) {
        // Exactly one data object is expected; with any other count, null is returned without
        // touching the MediaStore.
        if (paramss.length != 1)
            return null;

        Context context = paramss[0].context;
        // image is the full-size bitmap, not the cropped preview.
        Bitmap image = paramss[0].image;

        // Any exception from the insert, the stream or compress sets result to 1 and leaves
        // imageUri unset; the exception itself is dropped.
        try {

            // Save the screenshot to the MediaStore
            // 图像要保存到媒体库中，在各个手机上查看
            ContentValues values = new ContentValues();
            ContentResolver resolver = context.getContentResolver();
            values.put(MediaStore.Images.ImageColumns.DATA, mImageFilePath);
            values.put(MediaStore.Images.ImageColumns.TITLE, mImageFileName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, mImageFileName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, mImageTime);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, mImageTime);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, mImageTime);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            // insert creates the row and returns its content Uri; the image bytes are then written
            // through that Uri.
            Uri uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // Write the image to the file
            OutputStream out = resolver.openOutputStream(uri);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

            // update file size in the database
            values.clear();
            // The size is read from the file at mImageFilePath only after the stream is closed, so
            // it covers the whole write.
            values.put(MediaStore.Images.ImageColumns.SIZE,
                    new File(mImageFilePath).length());
            resolver.update(uri, values, null, null);
            // The Uri is handed to onPostExecute for the view intent.
            paramss[0].imageUri = uri;
            paramss[0].result = 0;
        } catch (Exception e) {
            // Saving failed
            paramss[0].result = 1;
        }

        // The same object is returned whether saving worked or not; result tells onPostExecute
        // which case it is.
        return paramss[0];
    }

    /**
     * Runs on the UI thread with the object that doInBackground returned. Result 1 shows the error
     * notice; result 0 shows the saved notice and then runs the finisher.
     */
    @Override
    protected void onPostExecute(SaveImageInBackgroundData data) {
        if (data.result > 0) {
            // Show a message that we've failed to save the image to disk
            notifyScreenshotError(data.context, mNotificationManager);
        } else {

            // Show the final notification to indicate screenshot saved
            // 即保存图片的结果成功
            Resources r = data.context.getResources();

            // Create the intent to show the screenshot in gallery 创建查看Intent
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            // The view intent opens the saved image's content Uri as a PNG in whichever app
            // handles it.
            launchIntent.setDataAndType(data.imageUri, "image/png");
            // NEW_TASK is set because the activity is started from a notification, outside any
            // task of this app.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final long now = System.currentTimeMillis();

            // Update the notification
            mNotificationBuilder
                    .setContentTitle(
                            r.getString(R.string.screenshot_saved_title))
                    .setContentText(
                            r.getString(R.string.screenshot_saved_text))
                    .setContentIntent(
                            PendingIntent
                                    .getActivity(data.context, 0, launchIntent,
                                            0)).setWhen(now)
                    .setAutoCancel(true);

            // Update the notification
            Notification n = mNotificationBuilder.getNotification();
            // Clearing FLAG_NO_CLEAR, together with setAutoCancel, lets the finished notice be
            // swiped away or dismissed on tap.
            n.flags &= ~Notification.FLAG_NO_CLEAR;
            // Reuses the in-progress id, so the saved notice replaces it in place.
            mNotificationManager.notify(mNotificationId, n);
            // The finisher tells of the saved image, so it runs only on success.
            data.finisher.run();
        }
    }
}
