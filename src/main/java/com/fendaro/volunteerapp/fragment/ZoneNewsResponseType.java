/*
 * Captures the generic type ResponBean<ZoneData> so fastjson can parse a post list with the right
 * element type; the fragment field only records the owner.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;

class ZoneNewsResponseType extends TypeReference<ResponBean<ZoneData>>
{
    final  ZoneNewsFragment  fragment;

    ZoneNewsResponseType(  ZoneNewsFragment fragment ) {
        super();
        this.fragment = fragment;
    }
}
