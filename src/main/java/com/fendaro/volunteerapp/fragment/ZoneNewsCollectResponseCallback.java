/*
 * Updates a row's collect label after a collect request. The string from response.e() is parsed
 * into a ResponBean stored on the fragment, and the label then shows the returned count or the
 * bare word. A server-side failure shows its message as a toast; network failures change nothing.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;

class ZoneNewsCollectResponseCallback implements RequestListener
{
    final  ZoneNewsFragment  fragment;
    final  TextView  collectText;

    ZoneNewsCollectResponseCallback(  ZoneNewsFragment fragment,   TextView collectText ) {
        super();
        this.fragment = fragment;
        this.collectText = collectText;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCodeOrNotifyId, long networkMillis) {
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        if (response != null) {
            try {
                fragment.responBean = JSONObject.parseObject(response.e(), ResponBean.class);
                if (fragment.responBean != null) {
                    if (fragment.responBean.isSuccess()) {
                        // data holds the new count as a string. "0" gives the plain label, while
                        // "3" gives the label with (3), matching the adapter's format.
                        if (!fragment.responBean.getData().equals("0")) {
                            collectText.setText("收藏（" + fragment.responBean.getData() + "）");
                        } else {
                            collectText.setText("收藏");
                        }
                    } else {
                        BaseApp.getInstance().showToast(fragment.responBean.getMsg());
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // Sits outside the try, so the body is logged even when parsing failed.
            MyLog.e("---collet-----", response.e());
        }

    }
}
