/*
 * Handles the flight-list reply for SignUpFragment. Both outcomes first stop the fragment's swipe
 * and pull-to-refresh indicators. Success then parses the body with Gson into FlightsInfoBean,
 * hands its list to flightAdapter and shows the empty-state layout when the adapter has no items.
 * Failure toasts a fixed message and runs the same empty-state check on whatever the adapter still
 * holds.
 */
package com.fendaro.volunteerapp.fragment;

import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseData;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;
import com.google.gson.Gson;

class SignUpCallback implements RequestListener {
    final SignUpFragment fragment;

    SignUpCallback(SignUpFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        fragment.refreshView.setRefreshing(false);
        if (fragment.mRefreshListView.isRefreshing()) {
            fragment.mRefreshListView.onRefreshComplete();
        }
        MyLog.e("SignUpFragment", response.e());

        Gson gson = new Gson();
        try {
            BaseData.FlightsInfoBean bean = gson.fromJson(response.e(), BaseData.FlightsInfoBean.class);
            // The empty layout is shown here, before setItems, so it is already visible if a later
            // step throws into the catch; on a normal run the count check below decides.
            if (bean.getDataList() == null || bean.getDataList().size() == 0) {
                fragment.layout.setVisibility(View.VISIBLE);
            }
            fragment.flightAdapter.setItems(bean.getDataList());
            if (fragment.flightAdapter.getCount() == 0) {
                fragment.layout.setVisibility(View.VISIBLE);
            } else {
                fragment.layout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        BaseApp.getInstance().showToast("错误");
        // onRefreshComplete() is called once without the isRefreshing() check and again if
        // isRefreshing() is true.
        fragment.mRefreshListView.onRefreshComplete();
        fragment.refreshView.setRefreshing(false);
        if (fragment.mRefreshListView.isRefreshing()) {
            fragment.mRefreshListView.onRefreshComplete();
        }
        // A failed reload keeps the old items, so the empty layout appears only when nothing was
        // loaded before.
        if (fragment.flightAdapter.getCount() == 0) {
            fragment.layout.setVisibility(View.VISIBLE);
        } else {
            fragment.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish(int what) {

    }
}
