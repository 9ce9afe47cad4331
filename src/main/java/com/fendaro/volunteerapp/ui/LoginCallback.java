/*
 * Handles the login reply for LoginActivity. Failures and failure replies dismiss the loading
 * dialog and show a message. A success reply stores the token, purview, user id, area and account
 * details through BaseApp, clears cached data, and then asks the activity for user info. The
 * parsed reply is kept in the static LoginActivity.emptyBaseBean.
 */
package com.fendaro.volunteerapp.ui;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;

class LoginCallback implements RequestListener {
	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	public void onFailed(int what, String url, Object tag, Exception exception,
			int responseCode, long networkMillis) {
		// The dialog is dismissed only when it exists and is showing, so a closed dialog is not
		// dismissed again.
		if ((activity.loadingDialog != null)
				&& activity.loadingDialog.getDialog().isShowing()) {
			activity.loadingDialog.dismiss();
		}
		BaseApp.getInstance().showToast("登陆失败");
		MyLog.e("登陆失败：", exception.toString());
	}

	public void onFinish(int what) {
	}

	public void onSucceed(int what, com.d.a.f.q<String> response) {
		try {
			LoginActivity.emptyBaseBean = com.alibaba.fastjson.JSONObject.parseObject(
					response.e(), BaseBean.class);
			if ((LoginActivity.emptyBaseBean != null)
					&& (LoginActivity.emptyBaseBean.isFailure())) {
				BaseApp.getInstance().showToast(LoginActivity.emptyBaseBean.getMsg());
				if ((activity.loadingDialog != null)
						&& activity.loadingDialog.getDialog().isShowing()) {
					activity.loadingDialog.dismiss();
				}
			}
			// isFailure and isSuccess are checked separately, so a reply matching neither leaves
			// the dialog open and stores nothing.
			if ((LoginActivity.emptyBaseBean != null)
					&& (LoginActivity.emptyBaseBean.isSuccess())) {
				BaseApp.getInstance().saveToken(LoginActivity.emptyBaseBean.getDataList().getToken());
				BaseApp.getInstance().savePurview(LoginActivity.emptyBaseBean.getDataList().getPurview());
				BaseApp.getInstance().saveUserId(LoginActivity.emptyBaseBean.getDataList().getUserId());
				BaseApp.getInstance().saveAreaName(LoginActivity.emptyBaseBean.getDataList().getAreaName());
				BaseApp.getInstance().saveAreaId(LoginActivity.emptyBaseBean.getDataList().getAreaId());
				BaseApp.getInstance().saveAccount(activity.accountEdit.getText().toString(),
						activity.passwordEdit.getText().toString());
				BaseApp.getInstance().saveIsFrist("isFrist");
				// When the cached id equals the new user id, clearHuncun runs with false; for a
				// different user the zone is first reset to MYDONGTAI_PATH and clearHuncun runs
				// with true.
				if (BaseApp.getInstance().getCache().equals(LoginActivity.emptyBaseBean.getDataList().getUserId())) {
					Tools.clearHuncun(false);
				} else {
					BaseApp.getAppConfig().saveZone(UrlContents.MYDONGTAI_PATH);
					Tools.clearHuncun(true);
				}
				activity.requestUserInfo();

			}
			MyLog.e("第一次登陆", response.e());

			MyLog.e("getFrist", BaseApp.getInstance().getIsFrist());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
