/*
 * Handles a weather query reply for WeatherFragment, calling showContent first in every case. An
 * error toasts the response text. A reply that contains the not-found text opens a dialog with
 * that text. Any other reply is parsed with the supplied Gson and Type into the fragment's
 * gsonBean_weather, cached raw under the WeatherActivity key in the app config, and rendered with
 * showWeather.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.AlertDialog;

import com.baidu.apistore.sdk.ApiCallBack;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.utils.GsonBean;
import com.fendaro.volunteerapp.utils.MyLog;
import com.google.gson.Gson;

import java.lang.reflect.Type;

class WeatherApiCallBack extends ApiCallBack {
    final WeatherFragment fragment;
    final Gson gson;
    final Type type;

    WeatherApiCallBack(WeatherFragment fragment, Gson gson, Type type){
        super();
        this.fragment = fragment;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public void onComplete() {
        fragment.showContent();
        MyLog.v("Log", "请求成功");
    }

    @Override
    public void onError(int status, String responseString, Exception e) {
        MyLog.v("Log", "请求失败");
        fragment.showContent();
        BaseApp.getInstance().showToast(responseString);
    }

    @Override
    public void onSuccess(int status, String responseString) {
        fragment.showContent();
        if (responseString.contains("找不到此地名")) {
            // The fragment may be detached when the reply arrives, so the dialog is built only
            // while it still has an activity.
            if (fragment.getActivity() != null) {
                new AlertDialog.Builder(fragment.getActivity()).setMessage("找不到此地名").show();
            }

        } else {
            try {
                fragment.gsonBean_weather = (GsonBean) gson.fromJson(responseString, type);
                MyLog.e("responseString", "请求成功：" + responseString);

                if (BaseApp.getAppConfig().get("WeatherActivity") != null) {
                    BaseApp.getAppConfig().remove("WeatherActivity");
                }

                BaseApp.getAppConfig().put("WeatherActivity", responseString);

                fragment.showWeather(fragment.gsonBean_weather);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
