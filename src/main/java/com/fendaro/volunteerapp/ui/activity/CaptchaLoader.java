/*
 * Fetches a fresh captcha image for ExamineActivity by making a new serial number, downloading and
 * decoding the image for that serial, and then posting a CaptchaUpdater to the UI thread to show
 * it.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.graphics.BitmapFactory;

import com.fendaro.volunteerapp.utils.UrlContents;

import java.util.Random;

class CaptchaLoader implements Runnable {
        final ExamineActivity activity;

        CaptchaLoader(ExamineActivity activity) {
            this.activity = activity;
        }

        public void run() {
            // The serial is the current time in milliseconds with a random number below 9999999
            // appended as text, e.g. a time of 123 and a draw of 45 give "12345"; the same value
            // goes into the image request.
            activity.imgSerialNumber = System.currentTimeMillis()
                    + String.valueOf(Math.abs(new Random().nextInt(9999999)));
            try {
                // The serial is passed as the imgSerialNumber query parameter through the
                // activity's getImageStream.
                activity.captchaBitmap = BitmapFactory.decodeStream(activity.getImageStream(UrlContents.GETIMAGECODE_PATH + "?imgSerialNumber=" + activity.imgSerialNumber));
                activity.activity.runOnUiThread(new CaptchaUpdater(this));
            } catch (Exception e) {
                // On any failure the exception is only printed, and the previously shown captcha
                // stays in place.
                e.printStackTrace();
            }
        }
    }
