/*
 * Carries the generic type ResponBean<DistrictBean> for fastjson parsing in UpdateActivity; the
 * subclass keeps the type argument at runtime.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.DistrictBean;

class UpdateTypeReference extends TypeReference<ResponBean<DistrictBean>> {

    final UpdateActivity activity;

    UpdateTypeReference(UpdateActivity activity) {
        this.activity = activity;
    }
}
