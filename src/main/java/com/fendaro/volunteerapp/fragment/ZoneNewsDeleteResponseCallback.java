/*
 * After the delete request for one post returns, parses the body into the fragment's responBean,
 * shows its message, and removes that post from the adapter.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.network.RequestListener;

class ZoneNewsDeleteResponseCallback implements RequestListener
{
    final  ZoneNewsFragment  fragment;
    final  ZoneData  data;

    ZoneNewsDeleteResponseCallback(  ZoneNewsFragment fragment,   ZoneData data ) {
        super();
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCodeOrNotifyId, long networkMillis) {
    }

    @Override
    public void onFinish(int what) {
    }

    @Override
    public void onSucceed(int what, com.d.a.f.q<String> response) {
        try {
            fragment.responBean = JSONObject.parseObject(response.e(), ResponBean.class);
            if (fragment.responBean != null) {
                BaseApp.getInstance().showToast(fragment.responBean.getMsg());
                // Removal depends on the exact success message text, not a status flag, so any
                // other message leaves the row in place.
                if (fragment.responBean.getMsg().equals("删除成功！")) {
                    fragment.adapter.removeItem(data);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
