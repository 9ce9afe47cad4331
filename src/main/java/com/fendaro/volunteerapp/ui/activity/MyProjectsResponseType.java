/*
 * Captures the full generic type ResponBean<MyProjectsData> in a TypeReference, so fastjson can
 * parse project list replies with their element type.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class MyProjectsResponseType extends
		TypeReference<ResponBean<MyProjectsData>> {
	final ProjectManagerActivity activity;
	MyProjectsResponseType(ProjectManagerActivity activity) {
		super();
		this.activity = activity;
	}

}
