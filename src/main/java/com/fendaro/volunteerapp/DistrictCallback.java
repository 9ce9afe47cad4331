/*
 * Receives the reply to the district request that MainActivity.initView sends. The text from
 * response.e() is parsed as a DistrictEntity; on success with a non-empty district id, that id is
 * saved through BaseApp.saveDistrictId, which also updates CommonParams. A result without success
 * shows the server message as a toast. Parse exceptions are caught and printed. Failure and finish
 * callbacks do nothing.
 */
package com.fendaro.volunteerapp;

import com.alibaba.fastjson.JSONObject;
import com.fendaro.volunteerapp.bean.BaseResponse.DistrictEntity;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.d.a.f.q;

/**
 * 描述: 获取地区id的回调接口
 */
class DistrictCallback implements RequestListener {
    final MainActivity activity;

    DistrictCallback(MainActivity homeFragment) {
        this.activity = homeFragment;
    }

    @Override
    public void onSucceed(int what, q<String> response) {
        MyLog.e("地区id",response.e());
        // An empty reply is skipped without any toast.
        if(!Tools.isNull(response.e())){
            try {
                DistrictEntity data= JSONObject.parseObject(response.e(),DistrictEntity.class);
                if (data!=null&&data.isSuccess()){
                    MyLog.e("广东省地区id",data.getData().getDistrictId());
                    // An empty id is not saved, so a previously stored district id stays in place.
                    if (!Tools.isNull(data.getData().getDistrictId())) {
                        BaseApp.getInstance().saveDistrictId(data.getData().getDistrictId());
                    }
                }else{
                    BaseApp.getInstance().showToast(data.getMsg());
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
