/*
 * Parses a sign-up date reply with Gson for MissionActivity. With status OK and an empty or
 * missing data list, canSignUp is set false; any other status shows an error toast. Parse errors
 * are printed only.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseData;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;
import com.google.gson.Gson;

class SignUpDateCallback implements RequestListener {
	final MissionActivity activity;

	SignUpDateCallback(MissionActivity activity) {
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
		Gson gson = new Gson();
		try {
			BaseData.SignUpDateBean signup = gson.fromJson(response.e(),
					BaseData.SignUpDateBean.class);
			// This callback only clears canSignUp; a non-empty list leaves it as it was. A null
			// status throws here and is caught below.
			if (signup != null && signup.getStatus().equals("OK")) {
				if (signup.getDataList() == null
						|| signup.getDataList().size() == 0)
					activity.canSignUp = false;
			} else {
				BaseApp.getInstance().showToast("信息错误或为空");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
