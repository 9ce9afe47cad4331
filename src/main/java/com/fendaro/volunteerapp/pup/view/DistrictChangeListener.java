package com.fendaro.volunteerapp.pup.view;

import com.fendaro.volunteerapp.bean.DistrictBean;

/**
 * Told the district chosen in ViewLeft.
 */
public interface DistrictChangeListener {
    /**
     * Receives the whole bean, including the fixed entries with ids "-1" and "-2".
     */
    void onDistrictChanged(DistrictBean district);
}
