/*
 * Subclass of fastjson's TypeReference that captures ResponBean<MyProjectsData> as a full generic
 * type for parsing project responses.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class MyProjectsResponseType extends TypeReference<ResponBean<MyProjectsData>> {
    final MyProjectsFragment fragment;

    MyProjectsResponseType(MyProjectsFragment myProjectsFragment) {
        this.fragment = myProjectsFragment;
    }
}
