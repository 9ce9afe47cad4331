/*
 * Fastjson type token for a ResponBean holding TeamData items; the TypeReference subclass keeps
 * the generic argument available when parsing.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;

class TeamResponseType extends TypeReference<ResponBean<TeamData>> {
    final SerachTeamActivity activity;

    TeamResponseType(SerachTeamActivity serachTeamActivity) {
        this.activity = serachTeamActivity;
    }
}
