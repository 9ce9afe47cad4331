/*
 * TypeReference subclass whose declared superclass keeps ResponBean<RgisterData> visible at
 * runtime, letting fastjson parse registration replies into that generic type.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;

class RegisterResponseType extends TypeReference<ResponBean<RgisterData>> {
    final ItemRegisterFragment fragment;

    RegisterResponseType(ItemRegisterFragment itemRegisterFragment) {
        this.fragment = itemRegisterFragment;
    }
}
