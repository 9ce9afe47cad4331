/*
 * Applies a category pick from FindFragment's right-hand popup: it sets the tab title, logs the
 * label, stores missionType and reloads the first page.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.pup.view.OnRightSelectListener;
import com.fendaro.volunteerapp.utils.MyLog;

class FindRightFilterListener implements OnRightSelectListener
{
    final  FindFragment fragment;

    FindRightFilterListener(  FindFragment fragment ) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRightSelected(int position, String selectStr) {
        fragment.setTabTitle( fragment.rightView, selectStr);
        MyLog.e("viewRight====",selectStr);

        // The all-categories label clears missionType; any other pick uses its list position as
        // the code, so position 4 gives "4".
        if (selectStr.equals("全部分类")) {
            fragment.missionType  = "";
        } else {
            fragment.missionType  = String.valueOf(position);
        }
        fragment.loadFirstPage();
    }
}
