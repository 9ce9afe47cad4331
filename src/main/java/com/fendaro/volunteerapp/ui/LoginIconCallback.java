/*
 * Request callback that stores the user's icon. A response is parsed into the static
 * LoginActivity.emptyResponseBean. When that response reports success, the loading dialog is
 * closed and the response data is saved as the icon. onFailed and onFinish only close the dialog,
 * and only if it is still showing.
 */
package com.fendaro.volunteerapp.ui;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class LoginIconCallback implements RequestListener{
    final LoginActivity activity;
    LoginIconCallback(LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onFailed(int arg0, String arg1, Object arg2, Exception arg3,
                         int arg4, long arg5) { // 网络未连接或服务器无法连接
        // The null and isShowing checks mean the dialog is only dismissed while it is actually on
        // screen. Another path in this callback may already have closed it.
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
            LoginActivity.emptyResponseBean = JSONObject.parseObject(responseObj.e(), BaseBean.class);
            if (LoginActivity.emptyResponseBean != null && LoginActivity.emptyResponseBean.isSuccess()) {
                if (activity.loadingDialog != null && activity.loadingDialog.getDialog().isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                BaseApp.getInstance().saveIcon(LoginActivity.emptyResponseBean.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the try block whether or not the response succeeded. Because the field
        // is static, a parse exception leaves the bean from an earlier response in place, and that
        // bean's data is decrypted and logged.
        if (LoginActivity.emptyResponseBean != null)
            MyLog.e("icon_path-decryptRC4()", CommonParams.getInstance().decrypt(LoginActivity.emptyResponseBean.getData()));
    }
}
