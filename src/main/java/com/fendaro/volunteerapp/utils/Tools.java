/*
 * Static helpers for the UI layer: a double-click guard, soft keyboard control, a login check that
 * opens LoginActivity, string-to-date formatting, cache clearing on a background task and the push
 * shutdown run on exit. The formatters take either epoch milliseconds as text or dashed date
 * strings; getActiveTime and getHorTime turn dashed forms into milliseconds and return null when
 * there is no dash, in which case the formatters return the input unchanged. Parsing and
 * formatting use the device's default time zone through Calendar and SimpleDateFormat.
 */
package com.fendaro.volunteerapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.config.PushManager;
import com.fendaro.volunteerapp.ui.LoginActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Tools {
    /**
     * Time of the last accepted click; rejected clicks do not move it.
     */
    private static long lastClickTime;
    public static AsyncTask<Void, Integer, String> task;
    private static final String SOCKETTIMEOUTEXCEPTION = "SocketTimeoutException";

    public static boolean isFastDoubleClick(long time) {
        long timeD = time - lastClickTime;
        // Only a strictly positive gap under 300 ms counts as a repeat. With the last accepted
        // click at 1000, a call at 1200 returns true and keeps 1000, and a call at 1350 sees 350,
        // returns false and stores 1350. A gap of zero or less is accepted.
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    public static void showKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        editText.setText(editText.getText().toString());
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyBoard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isLogin(Activity context) {
        // A null, empty or blank user id counts as logged out: the login screen is started and
        // false is returned.
        if (isNull(BaseApp.getInstance().getCurrentUserId())) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return false;
        }
        return true;
    }


    public static boolean isNull(String arg) {
        // Whitespace-only strings also count as empty because of the trim check.
        return arg == null || arg.length() == 0 || arg.trim().equals("");
    }

    public static String formathotNewsDateString(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            // The string must be epoch milliseconds; non-numeric text makes Long.valueOf throw
            // NumberFormatException.
            Long times = Long.valueOf(dateStr);
            if (times != null) {
                dateStr = simpleDateFormat.format(new Date(times)).toString();
            }
        }
        return dateStr;
    }

    public static String formatHorDateString(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            // Only the part before the first space is kept, so an input of the form yyyy-MM-dd
            // HH:mm is reduced to its date and printed as MM/dd.
            int index = dateStr.indexOf(" ");
            if (-1 != index) {
                dateStr = dateStr.substring(0, index);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
            Long times = getHorTime(dateStr);
            if (times != null) {
                dateStr = simpleDateFormat.format(new Date(times)).toString();
            }
        }
        return dateStr;
    }

    public static String formatDate(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            int index = dateStr.indexOf(" ");
            if (-1 != index) {
                dateStr = dateStr.substring(0, index);
            }
        }
        return dateStr;
    }

    /**
     * 解析 yyyy-MM-dd HH:mm:ss 格式的时间
     *
     * @param time
     * @return 毫秒数，解析失败时为 0
     */
    public static long getTime(String time) {
        // "HH" is the 24-hour field, so the hour is read on a 0–23 clock. The method returns 0
        // when parsing fails.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long tt = 0;
        try {
            tt = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tt;
    }

    public static String formatDateStringM(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Long times = getActiveTime(dateStr);
            if (times != null) {
                dateStr = simpleDateFormat.format(new Date(times)).toString();
            }
        }
        return dateStr;
    }

    public static String formatDateString(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Long times = getActiveTime(dateStr);
            if (times != null) {
                dateStr = simpleDateFormat.format(new Date(times)).toString();
            }
        }
        return dateStr;
    }

    public static String getDateString(String dateStr) {
        if (!TextUtils.isEmpty(dateStr)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            // Text that is not epoch milliseconds makes Long.parseLong throw
            // NumberFormatException.
            long lt = Long.parseLong(dateStr);
            Date date = new Date(lt);
            dateStr = format.format(date).toString();
        }
        return dateStr;
    }

    public static Long getActiveTime(String time) {
        // When a dash is present the string must be yyyy-MM-dd, a space and HH:mm, since both
        // halves and both time fields are read by index.
        String[] temp = time.split(" ");
        Long times = null;
        if (!TextUtils.isEmpty(time)) {
            if (time.contains("-")) {
                String[] dates = temp[0].split("[-]");

                int year = Integer.parseInt(dates[0]);
                int month = Integer.parseInt(dates[1]);
                int day = Integer.parseInt(dates[2]);
                String tempTime = temp[1];
                String[] times_ = tempTime.split("[:]");
                int hour = Integer.parseInt(times_[0]);
                int minute = Integer.parseInt(times_[1]);

                // The calendar starts at the current moment and only year to minute are set, so
                // seconds and milliseconds come from the clock at the time of the call; MONTH is
                // zero-based, hence month - 1.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DATE, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);

                times = calendar.getTimeInMillis();
            }
        }
        return times;
    }

    public static Long getHorTime(String time) {
        Long times = null;
        if (!TextUtils.isEmpty(time)) {
            if (time.contains("-")) {
                String[] dates = time.split("[-]");
                int year = Integer.parseInt(dates[0]);
                int month = Integer.parseInt(dates[1]);
                int day = Integer.parseInt(dates[2]);
                // Only the date is replaced; hour, minute, second and millisecond keep the current
                // clock values, which the MM/dd output in formatHorDateString does not show.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DATE, day);
                times = calendar.getTimeInMillis();
            }
        }
        return times;
    }

    public static void clearHuncun(final boolean isClearDisk) {
        // The task is kept in the static field, replacing any earlier reference. doInBackground
        // runs off the main thread, clears the cache only when asked, and returns the cache size
        // as text; onPostExecute then logs it with a KB suffix on the main thread.
        task = new AsyncTask<Void, Integer, String>() {
            @Override
            protected String doInBackground(Void... params) {

                if (isClearDisk) {
                    BaseApp.getAppConfig().clearCache();
                }
                String huanCun = "" + BaseApp.getAppConfig().getCacheSize();
                return huanCun;
            }

            @Override
            protected void onPostExecute(String h) {
                super.onPostExecute(h);
                // Any exception from logging is caught and dropped so it cannot escape
                // onPostExecute.
                try {
                    MyLog.e("CacheSize:clear()", h + "KB");
                } catch (Exception e) {
                }
            }
        };
        task.execute();
    }


    //推送结束
    public static void eixt(Activity activity) {
        // The stored version code, push switch and user id are read before push is stopped; the
        // version code is written back unchanged and the user id is saved through saveCache.
        int versionCode = PrefConstants.getAppPrefInt(activity, PrefConstants.VERSION_CODE);
        boolean tuisong = BaseApp.getInstance().isPushEnabled();
        String huanCunId = BaseApp.getInstance().getCurrentUserId();
        PushManager.getInstance(activity).stop();
        //保存推送的按钮
        if (tuisong) {
            // The push switch is saved only when push was enabled at the start of the call.
            BaseApp.getInstance().savePushSwitch("tuisong");
        }
        PrefConstants.putAppPrefInt(activity, PrefConstants.VERSION_CODE, versionCode);
        BaseApp.getInstance().saveCache(huanCunId);
        MyLog.e("=getHuanCunId====", BaseApp.getInstance().getCache());
        MyLog.e("=上次是否推送====", "" + tuisong);
        // Finishing the activity comes last, after all state has been saved.
        AppManager.getAppManager().finishActivity(activity);
    }

}
