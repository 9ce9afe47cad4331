/*
 * Parses the feature-switch reply into GameBean and keeps it and its data on the fragment. It then
 * sets the visibility of five tool tiles from the weather, secure info, more function, app locker
 * and mobile speed flags.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.bean.BaseResponse.GameBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

/**
 * Reads the feature switches and shows only the tool tiles that are turned on. A failure keeps
 * every tile.
 */
class GameLoadCallback implements RequestListener {
    final GameFragment fragment;

    GameLoadCallback(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("game", response.e());
        try {
            fragment.gameBean = JSONObject.parseObject(response.e(), GameBean.class);
            // With no body or no data, the tiles and the fragment's gameData stay as they were. A
            // parse error is printed and gives the same result.
            if (fragment.gameBean != null && fragment.gameBean.getData() != null) {
                fragment.gameData = fragment.gameBean.getData();
                show(fragment.llweather, fragment.gameData.isWeather());
                show(fragment.saveLayout, fragment.gameData.isSecureInfo());
                show(fragment.mApkDownload, fragment.gameData.isMoreFunction());
                show(fragment.lockLayout, fragment.gameData.isAppLocker());
                show(fragment.optimizeLayout, fragment.gameData.isMobileSpeed());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden tile takes no space in the layout.
     */
    private static void show(View view, boolean on) {
        view.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
    }

    @Override
    public void onFinish(int what) {
    }
}
