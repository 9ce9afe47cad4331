/*
 * Handles the reply to a like request in the same way: the parsed reply goes into
 * ZoneMineFragment.responseBean, and on success the bound TextView shows the like label alone when
 * data is "0" or with the count otherwise. A failed result toasts the server message. Exceptions,
 * including a null data value, are caught and printed and leave the text as it was.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.d.a.f.q;

class LikeCallback implements RequestListener {
    final ZoneMineFragment fragment;
    final TextView textView;

    LikeCallback(ZoneMineFragment fragment, TextView textView){
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        if (response != null) {
            try {
                // This overwrites the fragment's shared responseBean, so any other reader of that
                // field sees this reply afterwards.
                fragment.responseBean = JSONObject.parseObject(response.e(), ResponBean.class);
                if (fragment.responseBean != null) {
                    if (fragment.responseBean.isSuccess()) {
                        if (!fragment.responseBean.getData().equals("0")) {
                            textView.setText("点赞（" + fragment.responseBean.getData() + "）");
                        } else {
                            textView.setText("点赞");
                        }
                    } else {
                        BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }

    @Override
    public void onFinish(int what) {

    }
}
