package com.fendaro.volunteerapp.adapter;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class CollectCallback implements RequestListener {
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
		
		// The parsed reply goes into the adapter's shared response field, so the latest collect or
		// like reply overwrites any earlier one.
		clickListener.adapter.response=JSONObject.parseObject(response.e(),ResponBean.class);
		// position is the value captured at bind time, so this reads the item now at that index.
		MyLog.e("--success----"+clickListener.adapter.getItem(clickListener.position).getMissionId(),s);
		// The toast shows the msg field from the server reply.
		BaseApp.getInstance().showToast(clickListener.adapter.response.getMsg());
		
	}

	
}
