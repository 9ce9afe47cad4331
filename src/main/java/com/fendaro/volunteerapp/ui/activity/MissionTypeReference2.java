/*
 * Type token that keeps the full generic type ResponBean<MissionBean>, so fastjson can parse a
 * reply with the MissionBean payload typed.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class MissionTypeReference2 extends TypeReference<ResponBean<MissionBean>> {
    final LikedCollectedActivity activity;

    MissionTypeReference2(LikedCollectedActivity activity) {
        this.activity = activity;
    }
}
