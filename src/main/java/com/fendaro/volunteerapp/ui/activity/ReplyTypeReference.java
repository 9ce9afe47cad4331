/*
 * Keeps ResponBean<ReplyBean> as the runtime type, so fastjson parses each reply into a ReplyBean.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ReplyBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class ReplyTypeReference extends TypeReference<ResponBean<ReplyBean>> {
    final ReplyActivity activity;

    ReplyTypeReference(ReplyActivity replyactivity) {
        activity = replyactivity;
    }
}
