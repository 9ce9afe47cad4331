/*
 * Handles the response to WriteService's text post. Success is recognized only when the reply is
 * marked successful and its message equals "发布成功！" exactly; it then shows a fixed success notice.
 * Any other parsed reply shows the server's message instead. Both cases broadcast
 * "com.fendaro.volunteerapp.write" and ask showNotification to start its follow-up task, while a
 * network failure shows a failure notice with sound.
 */
package com.fendaro.volunteerapp.service;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class SendWeiboCallback implements RequestListener {
    final WriteService service;

    SendWeiboCallback(WriteService service) {
        this.service = service;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode,
                         long networkMillis) {
        service.showNotification(service, "发表动态失败!", true, false);
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("----success-", response.e());
        try {
            ResponBean respBean = JSONObject.parseObject(
                    response.e(), ResponBean.class);
            // A null parse result skips both the notification and the broadcast.
            if (respBean != null) {
                if (respBean.isSuccess() && respBean.getMsg().equals("发布成功！")) {
                    service.showNotification(service, "发表动态成功!", false, true);
                    Intent i = new Intent("com.fendaro.volunteerapp.write");
                    service.sendBroadcast(i);
                } else {
                    service.showNotification(service, respBean.getMsg(),
                            false, true);
                    Intent i = new Intent("com.fendaro.volunteerapp.write");
                    service.sendBroadcast(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
