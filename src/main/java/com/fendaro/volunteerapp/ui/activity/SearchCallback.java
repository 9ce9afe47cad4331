/*
 * Handles a search reply for MissionTypeActivity. The reply is parsed into activity.responBean
 * using the activity's responseType. A successful, non-empty list replaces the adapter items;
 * otherwise a toast shows the server message or a not-found text. tvNodata is shown whenever the
 * adapter ends up empty.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class SearchCallback implements RequestListener{

	final MissionTypeActivity activity;
	SearchCallback(MissionTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed(int i, String s, Object obj, Exception exception,
			int j, long l) {
		// On failure, existing rows stay visible; tvNodata appears only when there is no adapter
		// or it has no rows.
		if (activity.adapter != null && activity.adapter.getCount() > 0)
		     activity.showContent();
		else
		     activity.tvNodata.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFinish(int i) {
		if (activity.adapter.getCount() == 0)
			activity.tvNodata.setVisibility(View.VISIBLE);
		else
			activity.tvNodata.setVisibility(View.GONE);
	}

	@Override
	public void onSucceed(int i, q<String> response) {
		MyLog.e("----搜索----success--", response.e());
		try {
			activity.responBean = JSONObject.parseObject(
					response.e(), activity.responseType);
			// A successful but empty list leaves the earlier adapter items in place and falls
			// through to the toast branches.
			if (activity.responBean!= null&& activity.responBean.isSuccess()&& activity.responBean.getDataList().size() > 0)
			{
				activity.adapter.setItems(activity.responBean.getDataList());
			}
			else if (activity.responBean != null
					&& activity.responBean.isFailure())
				BaseApp.getInstance().showToast(activity.responBean.getMsg());
			else
				BaseApp.getInstance().showToast("搜索不到这个信息哟！");
			// Visibility follows the adapter count, not the reply, so rows from an earlier search
			// keep tvNodata hidden.
			if (activity.adapter.getCount() == 0)
				activity.tvNodata.setVisibility(View.VISIBLE);
			else
				activity.tvNodata.setVisibility(View.GONE);

		} catch (Exception e) {
			// Any parse error is only printed; if it happens before the count check, tvNodata
			// keeps its earlier state.
			e.printStackTrace();
		}
	}
}
