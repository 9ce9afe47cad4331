/*
 * Handles the reply to a request that MissionActivity makes with this listener. The reply string
 * is parsed with Gson into a BaseBean, and its message is shown as a toast. Only a successful
 * reply changes the sign-up button label, setting it to 取消报名. The failure and finish callbacks do
 * nothing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;
import com.google.gson.Gson;

class CancelSignUpCallback implements RequestListener {
	final MissionActivity activity;

	CancelSignUpCallback(MissionActivity activity) {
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
		MyLog.e("跳过", response.e());
		Gson gson = new Gson();
		BaseBean baseBean = gson
				.fromJson(response.e(), BaseBean.class);
		BaseApp.getInstance().showToast(baseBean.getMsg());
		if (baseBean.isSuccess())
		{
			activity.signUpButton.setText("取消报名");
		}

	}
}
