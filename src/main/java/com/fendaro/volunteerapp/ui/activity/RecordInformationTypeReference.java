/*
 * Keeps ResponBean<ServerData> as the runtime type, so fastjson parses record responses into
 * ServerData entries.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ServerData;

class RecordInformationTypeReference extends TypeReference<ResponBean<ServerData>> {
    final RecodInformationActivity activity;

    RecordInformationTypeReference(RecodInformationActivity recodinformationactivity) {
        activity = recodinformationactivity;
    }
}
