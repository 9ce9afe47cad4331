/*
 * Receives the weather API reply for WeatherActivity. A body containing the place-not-found text
 * opens an alert. Any other body is parsed with the given Gson and type into gsonBean, cached as
 * raw text in the app config under the WeatherActivity key, and shown through weather(). Each
 * callback calls showContent to leave the loading state.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.AlertDialog;

import com.baidu.apistore.sdk.ApiCallBack;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.utils.MyLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class WeatherApiCallback extends ApiCallBack {
        final WeatherActivity activity;
        final Gson gson;
        final Type type;

        WeatherApiCallback(WeatherActivity activity, Gson gson, Type type) {
            this.activity = activity;
            this.gson = gson;
            this.type = type;
        }

        @Override
        public void onSuccess(int status, final String responseString) {
            activity.showContent();
            // The check runs on the raw text before parsing, so a not-found reply is neither
            // parsed nor cached.
            if (responseString.contains("找不到此地名")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("找不到此地名").show();
            } else {
                try {
                    activity.gsonBean = gson.fromJson(responseString, type);
                    MyLog.e("responseString", "请求成功：" + responseString);
                    if (BaseApp.getAppConfig().get("WeatherActivity") != null) {
                        BaseApp.getAppConfig().remove("WeatherActivity");
                    }
                    // Caching happens before weather() runs, so an exception inside weather()
                    // still leaves the new body stored.
                    BaseApp.getAppConfig().set("WeatherActivity", responseString);
                    activity.weather(activity.gsonBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(int errorNumber, String errorMsg, Exception e) {
            MyLog.v("Log", "请求失败");
            activity.showContent();
            // The toast shows the error message passed in by the API library.
            BaseApp.getInstance().showToast(errorMsg);
        }

        @Override
        public void onComplete() {
            activity.showContent();
            MyLog.v("Log", "请求成功");
        }
    }
