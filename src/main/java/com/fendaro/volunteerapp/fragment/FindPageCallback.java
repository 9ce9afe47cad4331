package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

/**
 * Lets fastjson parse the find list as MissionBean items.
 */
class FindPageCallback extends TypeReference<ResponBean<MissionBean>> {
    /**
     * Subclassing TypeReference keeps the generic argument at runtime, so list items parse as
     * MissionBean rather than as maps.
     */
    final FindFragment fragment;

    FindPageCallback(FindFragment fragment) {
        this.fragment = fragment;
    }
}
