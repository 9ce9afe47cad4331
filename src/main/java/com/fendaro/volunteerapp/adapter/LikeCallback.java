/*
 * Handles the server's answer to a like request from LikeClickListener. The reply is parsed into a
 * ResponBean kept on the shared adapter, and its message is toasted. Only when it reports success
 * are the row's liked flag and button icon flipped.
 */
package com.fendaro.volunteerapp.adapter;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class LikeCallback implements RequestListener {
	final LikeClickListener clickListener;
	LikeCallback(final LikeClickListener clickListener) {

	this.clickListener =clickListener;
	}

	@Override
	public void onFailed(int what, String url, Object tag,
			Exception exception, int responseCode, long networkMillis) {
		
	}

	@Override
	public void onFinish(int what) {
		
	}

	@Override
	public void onSucceed(int what, q<String> response) {
		String s=response.e();
		
		clickListener.adapter.response=JSONObject.parseObject(response.e(),ResponBean.class);
		// Looked up again by the captured position, since the reply arrives later; it may be null.
		MissionBean item = clickListener.adapter.getItem(clickListener.position);
		MyLog.e("--success----"+(item == null ? null : item.getMissionId()),s);
		BaseApp.getInstance().showToast(clickListener.adapter.response.getMsg());
		// The server toggles the like: on success the row's bean and icon follow it.
		if (item != null && clickListener.adapter.response.isSuccess()) {
			// A flag of 1 becomes 0 and any other value becomes 1. A value of 1 then shows the
			// pressed like icon, as in MissionAdapter.
			item.setIsLiked(item.getIsLiked() == 1 ? 0 : 1);
			clickListener.imageView.setImageResource(item.getIsLiked() == 1 ? R.drawable.common_like_pressed_new : R.drawable.common_like_new);
		}
		
	}

	
}
