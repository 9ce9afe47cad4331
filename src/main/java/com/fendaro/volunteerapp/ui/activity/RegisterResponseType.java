/*
 * Fastjson type token for a ResponBean holding RgisterData items; subclassing TypeReference keeps
 * the generic argument that erasure would otherwise drop when parsing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;

class RegisterResponseType extends TypeReference<ResponBean<RgisterData>> {
    final SerachRegisterActivity activity;

    RegisterResponseType(SerachRegisterActivity serachRegisterActivity) {
        this.activity = serachRegisterActivity;
    }
}
