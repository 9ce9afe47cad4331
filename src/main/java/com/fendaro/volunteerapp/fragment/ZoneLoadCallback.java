/*
 * Handles the first-page load of the zone list for ZoneMineFragment. The body is parsed with the
 * fragment's responseType into its shared responseBean, and one of three outcomes applies. Success
 * fills the adapter, toggles the no-data text and caches the bean under the fragment's path.
 * Failure toasts the message. Alert shows the tip that no personal zone is open and hides the
 * list. The swipe indicator is stopped after parsing, on failure and again on finish.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class ZoneLoadCallback implements RequestListener {
    final ZoneMineFragment fragment;

    ZoneLoadCallback(ZoneMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        try {
            fragment.responseBean = JSONObject.parseObject(response.e(), fragment.responseType);
            // A success replaces the adapter items, even when the returned list is empty.
            if (fragment.responseBean != null && fragment.responseBean.isSuccess()) {

                fragment.adapter.setItems(fragment.responseBean.getDataList());
                if (fragment.adapter.getCount() == 0) {
                    fragment.tvNodata.setVisibility(View.VISIBLE);
                } else {
                    fragment.tvNodata.setVisibility(View.GONE);
                }
                // The cached entry is replaced after every success.
                if (BaseApp.getAppConfig().getObject(fragment.path) != null) {
                    BaseApp.getAppConfig().remove(fragment.path);
                }
                BaseApp.getAppConfig().put(fragment.path, fragment.responseBean);
            } else if (fragment.responseBean != null && fragment.responseBean.isFailure()) {
                BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
            } else if (fragment.responseBean != null && fragment.responseBean.isAlert()){
                //显示未开通个人空间的提示，隐藏列表和无数据提示
                fragment.loginTipLayout.setVisibility(View.VISIBLE);
                fragment.mRefreshLayout.setVisibility(View.GONE);
                fragment.tvNodata.setVisibility(View.GONE);
                fragment.loginTipText.setText("你还未开通个人空间");
                BaseApp.getInstance().saveZone(BaseApp.getInstance().ZONE);
                BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
            }

            // This runs for every outcome that parses; if parsing throws, it is skipped and
            // onFinish turns the indicator off.
            fragment.mRefreshLayout.setRefreshing(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.e("---success-initData()", response.e());
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        fragment.mRefreshLayout.setRefreshing(false);
        // A failed refresh keeps the items already shown, so the no-data text depends only on what
        // the adapter held before.
        if (fragment.adapter.getCount() == 0) {
            fragment.tvNodata.setVisibility(View.VISIBLE);
        } else {
            fragment.tvNodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish(int what) {
        fragment.mRefreshLayout.setRefreshing(false);
    }
}
