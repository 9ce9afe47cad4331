/*
 * fastjson type reference for ResponBean of ZoneData. Subclassing captures the generic type so
 * parseObject keeps it; the fragment is only stored.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;

class ZoneResponseType extends TypeReference<ResponBean<ZoneData>> {
    final ZoneMineFragment fragment;

    ZoneResponseType(ZoneMineFragment fragment){
        super();
        this.fragment = fragment;
    }
}
