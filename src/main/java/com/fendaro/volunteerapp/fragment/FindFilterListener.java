/*
 * Maps a label picked in FindFragment's filter popup to either the findDate code or the isFamily
 * flag, puts the label on the tab, and reloads from the first page.
 */
package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.pup.view.FilterChangeListener;

class FindFilterListener implements FilterChangeListener
{
    final FindFragment fragment;

    FindFilterListener(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged(String selectStr) {
        fragment.setTabTitle(fragment.otherView, selectStr);

        // Each label matches at most one branch, so a pick changes only one of findDate or
        // isFamily; the other keeps its earlier value.
        if (selectStr.equals("全部")) {
            // 0全部，1最近一周，2最近一个月，3最近三个月
            fragment.findDate = "0";
        }
        if (selectStr.equals("最近一周")) {
            fragment.findDate = "1";
        }
        if (selectStr.equals("最近一个月")) {
            fragment.findDate = "2";
        }
        if (selectStr.equals("最近3个月")) {
            fragment.findDate = "3";
        }
        if (selectStr.equals("亲子项目")) {
            fragment.isFamily = "1";
        }
        if (selectStr.equals("非亲子项目")) {
            fragment.isFamily = "0";
        }
        // Runs after the field is set, so the new request uses the new value.
        fragment.loadFirstPage();
    }
}
