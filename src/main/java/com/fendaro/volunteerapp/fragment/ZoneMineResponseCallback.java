/*
 * Handles the response to ZoneMineFragment's post-list request. On success it parses the string
 * from response.e() with the fragment's responseType into responseBean. It then fills the adapter,
 * caches the bean under fragment.path, sets the no-data label from the adapter count, and reacts
 * to the failure and alert flags. A failed request only stops the refresh spinner.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class ZoneMineResponseCallback implements RequestListener
{
    final  ZoneMineFragment  fragment;

    ZoneMineResponseCallback(  ZoneMineFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCodeOrNotifyId, long networkMillis) {
        fragment.mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        fragment.mRefreshLayout.setRefreshing(false);
        // Kept in a local so it can still be logged after the try block, even if parsing throws.
        String data = response.e();
        try {
            fragment.responseBean = JSONObject.parseObject(response.e(), fragment.responseType);
            if (fragment.responseBean != null && fragment.responseBean.isSuccess()) {
                // An empty list leaves the adapter and the cache as they were, so rows from an
                // earlier load stay visible.
                if (fragment.responseBean.getDataList().size() > 0) {
                    // have data
                    fragment.adapter.setItems(fragment.responseBean.getDataList());
                    // cache data
                    if (BaseApp.getAppConfig().get(fragment.path) != null) {
                        BaseApp.getAppConfig().remove(fragment.path);
                    }
                    BaseApp.getAppConfig().save(fragment.path, fragment.responseBean);
                }
            }
            // Uses the adapter count, not the response, so earlier rows keep the no-data label
            // hidden.
            if (fragment.adapter.getCount() == 0) {
                // no data
                fragment.tvNodata.setVisibility(View.VISIBLE);
            } else {
                fragment.tvNodata.setVisibility(View.GONE);
            }
            // A failure only shows the server message; the list state set above is kept.
            if (fragment.responseBean != null && fragment.responseBean.isFailure()) {
                BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
            }
            // An alert swaps the list for the login tip, records "ZONE" through saveZone, and
            // hides the no-data label even if it was just shown above.
            if (fragment.responseBean != null && fragment.responseBean.isAlert()) {
                BaseApp.getInstance().saveZone("ZONE");
                fragment.loginTipLayout.setVisibility(View.VISIBLE);
                fragment.mRefreshLayout.setVisibility(View.GONE);
                fragment.loginTipText.setText("你还未开通个人空间");
                fragment.tvNodata.setVisibility(View.GONE);
                BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        MyLog.e("---success------", data);
    }
}
