/*
 * Fastjson type token for a ResponBean holding ServerData items; the TypeReference subclass keeps
 * the generic argument available when parsing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ServerData;

class ServerResponseType extends TypeReference<ResponBean<ServerData>> {
    final ServerRecordActivity activity;

    ServerResponseType(ServerRecordActivity serverRecordActivity) {
        this.activity = serverRecordActivity;
    }
}
