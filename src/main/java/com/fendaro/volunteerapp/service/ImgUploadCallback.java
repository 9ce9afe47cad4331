/*
 * Handles the response to WriteService's image upload and chains the text post. On a successful
 * reply, the returned data is stored as the service's imageUrl and passed with the saved content
 * to sendWeibo. A rejected reply shows the server's message without sound, while a network failure
 * shows a failure notice with sound.
 */
package com.fendaro.volunteerapp.service;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class ImgUploadCallback implements RequestListener {
    final WriteService service;
    /**
     * The post text is held until the image URL is known, because the text request needs that URL.
     */
    final String content;

    ImgUploadCallback(WriteService service, String content) {
        this.service = service;
        this.content = content;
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
        try {
            ResponBean picBean = JSONObject.parseObject(
                    response.e(), ResponBean.class);
            // A null parse result ends here without any notification, and parse exceptions are
            // printed and dropped.
            if (picBean != null) {
                if (picBean.isSuccess()) {
                    MyLog.e("---getImg---", response.e());
                    service.imageUrl = picBean.getData();
                    MyLog.e("---imgPath---" + service.photoPath, service.imageUrl);
                    service.sendWeibo(service.imageUrl, content);
                } else {
                    service.showNotification(service, picBean.getMsg(), false,
                            false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
