/*
 * Captures the full generic type ResponBean<MissionBean> in a TypeReference, so fastjson can parse
 * mission list replies with their element type.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class MissionTypeResponseType extends
		TypeReference<ResponBean<MissionBean>> {
	final MissionTypeActivity activity;
	MissionTypeResponseType(MissionTypeActivity activity) {
		super();
		this.activity = activity;
	}
}
