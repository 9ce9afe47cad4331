/*
 * Applies a sign-up or cancel reply to MissionActivity's button. When the reply parses and reports
 * success, type 0 sets the label to 取消报名 and any other type sets 报名. The server message is toasted
 * whenever parsing gives an object.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionEntity;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class SignUpToggleCallback implements RequestListener {
	final MissionActivity activity;
	final int type;// 标志位
	SignUpToggleCallback(MissionActivity activity,int type) {
		this.activity = activity;
		this.type=type;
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
		MissionEntity resultEntity= JSONObject.parseObject(response.e(),
				MissionEntity.class);
		if (resultEntity != null) {
			// An unsuccessful reply leaves the button label unchanged.
			if (resultEntity.isSuccess())
				if (type == 0)
					activity.signUpButton.setText("取消报名");
				else
					activity.signUpButton.setText("报名");
			BaseApp.getInstance().showToast(resultEntity.getMsg());
		}

	}
}
