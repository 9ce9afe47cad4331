/*
 * Long-press handler for the activity's list. A press on that list while its adapter holds items
 * looks up the mission and opens the cancel-collect dialog, and the event is reported as consumed.
 * Any other press returns false.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;

/**
 * 长按监听
 */
class LikedItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LikedCollectedActivity activity;

    LikedItemLongClickListener(LikedCollectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        boolean result = false;
        if (parent == activity.listView && activity.missionAdapter.getCount() > 0) {
            MissionBean mission;
            // The adapter index is the list position minus one, so list position 1 maps to adapter
            // item 0.
            mission = activity.missionAdapter.getItem(position - 1);
            mission.getMissionId();
            if (null != mission) {
                activity.showCancelCollectDialog(mission);
            }
            result = true;
        }
        return result;
    }
}
