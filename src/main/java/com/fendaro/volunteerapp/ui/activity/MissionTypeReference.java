/*
 * Subclasses fastjson's TypeReference so the full generic type ResponBean<MissionBean> is kept at
 * runtime. fastjson can then parse each entry of a search response as a MissionBean.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class MissionTypeReference extends TypeReference<ResponBean<MissionBean>> {

	final SerachMissionActivity activity;

	MissionTypeReference(SerachMissionActivity serachmissionactivity) {
		activity = serachmissionactivity;
	}
}
