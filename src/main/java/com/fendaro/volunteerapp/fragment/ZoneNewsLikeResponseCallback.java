/*
 * Updates a row's like label after a like request. The string from response.e() is parsed into a
 * ResponBean stored on the fragment, and the label shows the returned count or the bare word. A
 * server-side failure shows its message as a toast.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;

class ZoneNewsLikeResponseCallback implements RequestListener
{
    final  ZoneNewsFragment  fragment;
    final  TextView  likeText;

    ZoneNewsLikeResponseCallback(  ZoneNewsFragment fragment,   TextView likeText ) {
        super();
        this.fragment = fragment;
        this.likeText = likeText;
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
                        // data carries the new count as a string. "0" gives the plain label, while
                        // "5" gives the label with (5), the same format the adapter uses.
                        if (!fragment.responBean.getData().equals("0")) {
                            likeText.setText( "点赞（" + fragment.responBean.getData() + "）");
                        } else {
                            likeText.setText( "点赞");
                        }

                    } else {
                        BaseApp.getInstance().showToast(fragment.responBean.getMsg());
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
