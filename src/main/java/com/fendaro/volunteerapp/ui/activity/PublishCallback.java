/*
 * Handles the reply to publishing a post from WriteActivity. The body is parsed as a ResponBean,
 * the edit text is cleared only for a success carrying the exact publish-success message, and the
 * server message is toasted for any reply that parses.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class PublishCallback implements RequestListener {

    final WriteActivity activity;

    PublishCallback(WriteActivity activity) {
        this.activity = activity;
    }

    public void onSucceed(int what, com.d.a.f.q<String> response) {
        MyLog.e("----success-", response.e());
        try {

            ResponBean responBean = JSONObject
                    .parseObject(response.e(), ResponBean.class);
            if (responBean != null) {
                // getMsg() is compared with equals, so a success with a null message throws and is
                // caught below, which skips the toast.
                if (responBean.isSuccess()&&responBean.getMsg().equals("发布成功！")) {
                	activity.editText.setText("");
                }
                BaseApp.getInstance().showToast(responBean.getMsg());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures show nothing and keep the typed text.
     */
    public void onFailed(int what, String url, Object tag, Exception exception,
                         int responseCode, long networkMillis) {
    }

    public void onFinish(int what) {
    }
}
