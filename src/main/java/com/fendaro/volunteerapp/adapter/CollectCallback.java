/*
 * Handles the server's answer to a collect request sent by CollectClickListener. On success, the
 * string from response.e() is parsed into a ResponBean stored on the shared adapter, and the
 * reply's message is shown as a toast. Only when the reply reports success are the row's collected
 * flag and the button icon flipped to match.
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

class CollectCallback implements RequestListener {
	/**
	 * Supplies the adapter, row position and button that the reply applies to.
	 */
	final CollectClickListener clickListener;
	CollectCallback(final CollectClickListener clickListener) {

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
		// The row is looked up again by the position captured at click time, because the reply
		// arrives later; it can come back null, hence the checks.
		MissionBean item = clickListener.adapter.getItem(clickListener.position);
		MyLog.e("--success----"+(item == null ? null : item.getMissionId()),s);
		BaseApp.getInstance().showToast(clickListener.adapter.response.getMsg());
		// The server toggles the collect: on success the row's bean and icon follow it.
		if (item != null && clickListener.adapter.response.isSuccess()) {
			// A flag of 0 becomes 1 and any other value becomes 0. The icon then follows the new
			// value: 0 shows collect_pressed and anything else shows
			// common_collection_pressed_new, the same mapping MissionAdapter uses when binding.
			item.setIsCollected(item.getIsCollected() == 0 ? 1 : 0);
			clickListener.imageView.setImageResource(item.getIsCollected() == 0 ? R.drawable.collect_pressed : R.drawable.common_collection_pressed_new);
		}
		
	}

	
}
