/*
 * Applies a like or unlike reply to MissionActivity. The fastjson-parsed reply is toasted whenever
 * it parses. On success, the like icon, the shown like count and the two fields that track like
 * state are flipped.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class MissionLikeCallback implements RequestListener {
	final MissionActivity activity;

	MissionLikeCallback(MissionActivity activity) {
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
		if (responBean != null && responBean.isSuccess())// 点赞
		{
			// currentState 0 means not liked, as copied from getIsLiked by the detail callback.
			// Success marks the mission liked and adds one; for example, imageWidth 7 shows 8 and
			// becomes 8.
			if (activity.currentState == 0) {
				activity.likeButton
						.setImageResource(R.mipmap.dianzanafter);
				// When imageWidth is 0, the text comes from currentState instead, which is 0 here,
				// so it shows 1.
				if (activity.imageWidth > 0)
					activity.likeCountText
							.setText(activity.imageWidth + 1 + "");
				else
					activity.likeCountText
							.setText(activity.currentState + 1 + "");
				activity.currentState = 1;
				activity.imageWidth++;
			} else// 其他值表示已经点赞
			{
				activity.likeButton
						.setImageResource(R.mipmap.dianzan);
				// Mirror case: imageWidth 8 shows 7; imageWidth 0 shows currentState - 1, for
				// example 0 when currentState was 1.
				if (Integer.valueOf(activity.imageWidth) > 0)
					activity.likeCountText.setText(activity.imageWidth - 1
							+ "");
				else
					activity.likeCountText
							.setText(activity.currentState - 1 + "");
				activity.currentState = 0;
				activity.imageWidth--;
			}
		}
		if (responBean != null)
			BaseApp.getInstance().showToast(responBean.getMsg());

	}
}
