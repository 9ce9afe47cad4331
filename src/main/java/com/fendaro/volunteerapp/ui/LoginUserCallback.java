/*
 * Request callback for the login call. On a successful response it shows the toast 登录成功 (login
 * succeeded), copies each profile field from the response's data list into BaseApp storage, closes
 * the loading dialog and finishes LoginActivity. onFailed and onFinish only close the dialog. The
 * parsed response is kept in the static LoginActivity.emptyBaseBean.
 */
package com.fendaro.volunteerapp.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;

class LoginUserCallback implements RequestListener{
    final LoginActivity activity;
    LoginUserCallback(LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailed(int arg0, String arg1, Object arg2, Exception arg3,
                         int arg4, long arg5) { // 网络未连接或服务器无法连接
        if (activity.loadingDialog != null && activity.loadingDialog.getDialog().isShowing())
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onFinish(int arg0) {

        if (activity.loadingDialog != null && activity.loadingDialog.getDialog().isShowing())
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onSucceed(int requestCode, com.d.a.f.q<String> responseObj) {
        try {
            LoginActivity.emptyBaseBean = JSONObject.parseObject(responseObj.e(), BaseBean.class);
            if (LoginActivity.emptyBaseBean.isSuccess()) {
                BaseApp.getInstance().showToast("登录成功");

                BaseApp.getInstance().saveUserName(LoginActivity.emptyBaseBean.getDataList().getUserName());
                BaseApp.getInstance().saveGender(LoginActivity.emptyBaseBean.getDataList().getGender());
                BaseApp.getInstance().saveEmail(LoginActivity.emptyBaseBean.getDataList().getEmail());
                BaseApp.getInstance().saveMobile(LoginActivity.emptyBaseBean.getDataList().getMobile());
                BaseApp.getInstance().saveVvalue(LoginActivity.emptyBaseBean.getDataList().getVvalue());
                BaseApp.getInstance().saveIntegral(LoginActivity.emptyBaseBean.getDataList().getIntegral());
                BaseApp.getInstance().saveServiceTime(LoginActivity.emptyBaseBean.getDataList().getServiceTime());
                // The portrait is saved as the icon at this point. The icon check below therefore
                // only asks for the icon separately when nothing is stored afterwards, for example
                // when the response's portrait was empty.
                BaseApp.getInstance().saveIcon(LoginActivity.emptyBaseBean.getDataList().getPortrait());
                if (activity.loadingDialog != null && activity.loadingDialog.getDialog().isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                AppManager.getAppManager().finishActivity(activity);
            }

            // This check runs on both success and failure of the response. It sits inside the try
            // block, so a parse exception skips it.
            if (TextUtils.isEmpty(BaseApp.getInstance().getIcon()))
                activity.requestUserIcon();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw response text is logged even when parsing or saving threw, because this line is
        // outside the try block.
        MyLog.e("=loadUserData====", responseObj.e());

    }




}
