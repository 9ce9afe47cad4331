/*
 * Handles the reply to a collect request made from ZoneMineFragment. The body is parsed into the
 * fragment's shared responseBean, and on success the given TextView is rewritten with the returned
 * count. A failed result shows the server message as a toast. Parse errors are caught and printed,
 * and the raw reply is logged afterwards in either case.
 */
package com.fendaro.volunteerapp.fragment;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.d.a.f.q;

class CollectCallback implements RequestListener {
    final ZoneMineFragment fragment;
    final TextView textView;

    CollectCallback(ZoneMineFragment fragment, TextView textView){
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        if (response != null) {
            try {
                fragment.responseBean = JSONObject.parseObject(response.e(), ResponBean.class);
                if (fragment.responseBean != null) {
                    if (fragment.responseBean.isSuccess()) {
                        // getData() is compared as a string: "0" shows the bare label, while any
                        // other value, e.g. "3", is shown in full-width parentheses after it. A
                        // null data value throws into the catch and leaves the text unchanged.
                        if (!fragment.responseBean.getData().equals("0")) {
                            textView.setText("收藏（" + fragment.responseBean.getData() + "）");
                        } else {
                            textView.setText("收藏");
                        }
                    } else {
                        BaseApp.getInstance().showToast(fragment.responseBean.getMsg());
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            MyLog.e("---collet-----", response.e());
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }

    @Override
    public void onFinish(int what) {

    }
}
