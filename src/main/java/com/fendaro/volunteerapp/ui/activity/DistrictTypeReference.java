/*
 * Gives fastjson the full generic type ResponBean<DistrictBean>, so a district reply parses with
 * typed list items; the subclass is what keeps the type argument at runtime.
 */
package com.fendaro.volunteerapp.ui.activity;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.DistrictBean;

class DistrictTypeReference extends TypeReference<ResponBean<DistrictBean>> {
        DistrictTypeReference(DistrictsActivity activity) {
            this.activity = activity;
        }

        final DistrictsActivity activity;
    }
