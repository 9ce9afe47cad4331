/*
 * Subclass of fastjson's TypeReference that captures ResponBean<TeamData> as a full generic type
 * for parsing team responses.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;

class ItemTeamResponseType extends TypeReference<ResponBean<TeamData>> {
    final ItemTeamFragment fragment;

    ItemTeamResponseType(ItemTeamFragment itemTeamFragment) {
        this.fragment = itemTeamFragment;
    }
}
