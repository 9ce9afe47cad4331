/*
 * Applies a collect or uncollect reply to MissionActivity. The fastjson-parsed reply is toasted
 * whenever it parses. On success, the collect icon, the shown count and the two fields that track
 * collect state are flipped.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class MissionCollectCallback implements RequestListener {
	final MissionActivity activity;

	MissionCollectCallback(MissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed(int i, String s, Object obj, Exception exception,
			int j, long l) {

	}

	@Override
	public void onFinish(int i) {

	}

	@Override
	public void onSucceed(int i, q<String> response) {
		String result = response.e();
		ResponBean responBean = JSONObject.parseObject(response.e(),
				ResponBean.class);
		if (responBean != null && responBean.isSuccess())// 收藏
		{
			// totalCount 0 means not collected, the value the detail callback copies from
			// getIsCollected. Success marks the mission collected and adds one to the count; for
			// example, imageHeight 4 shows 5 and becomes 5.
			if (activity.totalCount == 0) {
				activity.collectButton
						.setImageResource(R.mipmap.shoucang);
				// When imageHeight is 0, the text is built from totalCount instead, which is 0 in
				// this branch, so it shows 1.
				if (activity.imageHeight > 0)
					activity.collectCountText
							.setText(activity.imageHeight + 1 + "");
				else
					activity.collectCountText
							.setText(activity.totalCount + 1 + "");
				activity.totalCount = 1;
				activity.imageHeight++;
			} else// 其他值表示已经收藏
			{
				activity.collectButton
						.setImageResource(R.mipmap.shoucangbefore);
				// Mirror case: imageHeight 5 shows 4; imageHeight 0 shows totalCount - 1, for
				// example 0 when totalCount was 1.
				if (activity.imageHeight > 0)
					activity.collectCountText
							.setText(activity.imageHeight - 1 + "");
				else
					activity.collectCountText
							.setText(activity.totalCount - 1 + "");
				activity.totalCount = 0;
				activity.imageHeight--;
			}
		}
		// The server message is toasted for unsuccessful replies too, as long as parsing gave an
		// object.
		if (responBean != null)
			BaseApp.getInstance().showToast(responBean.getMsg());
	}
}
