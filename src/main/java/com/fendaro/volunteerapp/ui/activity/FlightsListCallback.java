/*
 * Handles the reply to the flight list request for SignUpActivity2. On success it parses the body
 * with Gson into a FlightsInfoBean, ends both refresh widgets, loads the rows into the adapter and
 * switches between the no-data text and the list container. onFailed ends the refresh and applies
 * the same view switch without new data, so the rows already shown stay as they were.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseData;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.google.gson.Gson;

class FlightsListCallback implements RequestListener {

    final SignUpActivity2 activity;

    FlightsListCallback(SignUpActivity2 activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        MyLog.e("SignUpActivity2", response.e());
        activity.showContent();
        // TextUtils.isEmpty also covers null; this path only shows a toast and does not touch the
        // refresh widgets.
        if (TextUtils.isEmpty(response.e())) {
            BaseApp.getInstance().showToast("返回为空");
        } else {
            try {
                Gson gson = new Gson();
                BaseData.FlightsInfoBean flightsInfoBean = gson.fromJson(response.e(), BaseData.FlightsInfoBean.class);
                // Both the swipe layout and the pull-to-refresh list are stopped, and
                // onRefreshComplete runs only while the list is refreshing.
                activity.mRefefreshView.setRefreshing(false);
                if (activity.mRefreshListView.isRefreshing()) {
                    activity.mRefreshListView.onRefreshComplete();
                }
    	        // The no-data text is shown early for an empty page, and the adapter check below
    	        // then sets the final state.
    	        if(flightsInfoBean.getDataList()==null||flightsInfoBean.getDataList().size()==0){
    	        	activity.tv_nodata.setVisibility(View.VISIBLE);
    	        }
                activity.adapter.setItems(flightsInfoBean.getDataList());
    	        // The decision uses the adapter count after loading: 0 rows hide the container and
    	        // show the no-data text, while any rows do the reverse.
    	        if(activity.adapter.getCount()==0){
    	        	activity.tv_nodata.setVisibility(View.VISIBLE);
    	        	activity.container.setVisibility(View.GONE);
    	        }else{
    	        	activity.tv_nodata.setVisibility(View.GONE);
    	        	activity.container.setVisibility(View.VISIBLE);
    	        }
            } catch (Exception e) {
                // Parse errors are only printed.
                e.printStackTrace();
            }
        }
    }

    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
        activity.showContent();
        BaseApp.getInstance().showToast("错误");
        activity.mRefefreshView.setRefreshing(false);
        if (activity.mRefreshListView.isRefreshing()) {
            activity.mRefreshListView.onRefreshComplete();
        }
        // A failure keeps any existing rows visible; with none, the no-data text replaces the
        // container.
        if(activity.adapter.getCount()==0){
        	activity.tv_nodata.setVisibility(View.VISIBLE);
        	activity.container.setVisibility(View.GONE);
        }else{
        	activity.tv_nodata.setVisibility(View.GONE);
        	activity.container.setVisibility(View.VISIBLE);
        }
    }

    public void onFinish(int what) {
    }
}
