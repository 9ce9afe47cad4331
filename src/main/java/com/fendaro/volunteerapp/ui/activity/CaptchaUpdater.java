/*
 * Runs on the UI thread after CaptchaLoader has stored a decoded bitmap, and sets that bitmap as
 * the background of the activity's captcha view.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.graphics.drawable.BitmapDrawable;

import com.fendaro.volunteerapp.utils.MyLog;

class CaptchaUpdater implements Runnable {
        final CaptchaLoader captchaLoader;

        CaptchaUpdater(CaptchaLoader captchaLoader) {
            this.captchaLoader = captchaLoader;
        }

        public void run() {
            MyLog.v("getCodePic", "成功" + captchaLoader.activity.imgSerialNumber + "---");
            // decodeStream returns null for data it cannot decode, and in that case the drawable
            // is built without a bitmap.
            BitmapDrawable bmpDraw = new BitmapDrawable(captchaLoader.activity.captchaBitmap);
            captchaLoader.activity.captchaImage.setBackgroundDrawable(bmpDraw);
        }
    }
