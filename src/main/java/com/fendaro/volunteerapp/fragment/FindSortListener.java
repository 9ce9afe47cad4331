package com.fendaro.volunteerapp.fragment;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.pup.view.OnSortSelectListener;

/**
 * Maps the chosen sort label to the intelligentSort code and reloads.
 */
class FindSortListener implements OnSortSelectListener
{
    final FindFragment fragment;

    FindSortListener(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 选择排序回调
     */
    @Override
    public void onSortSelected(String textId, String selectStr)
    {
        fragment.setTabTitle(fragment.middleView, selectStr);

        // Default sort sends an empty code.
        if (selectStr.equals("智能排序"))
        {
            //1.最受欢迎 2.人气最多 3.离我最近
            fragment.intelligentSort = "";
        }

        if (selectStr.equals("最受欢迎"))
        {
            //1.最受欢迎 2.人气最多 3.离我最近
            fragment.intelligentSort = "1";
        }

        if (selectStr.equals("人气最多"))
        {
            //1.最受欢迎 2.人气最多 3.离我最近
            fragment.intelligentSort = "2";
        }

        // Nearest-first also sets areaId from the app, so the request has a location.
        if (selectStr.equals("离我最近"))
        {
            //1.最受欢迎 2.人气最多 3.离我最近
            fragment.intelligentSort = "3";
            fragment.districtId = BaseApp.getInstance().getAreaId();
        }

        fragment.loadFirstPage();
    }
}
