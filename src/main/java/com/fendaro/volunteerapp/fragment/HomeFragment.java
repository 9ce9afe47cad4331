/*
 * Shows the home screen with three lists: hot missions in a pull-to-refresh list, volunteer items
 * in a horizontal list, and hot news in a plain list. On creation it injects views and wires
 * adapters and listeners. It then fills each list from the AppConfig cache and posts a refresh
 * runnable. initListData sends the three network requests, each handled by its own callback class.
 * Pulling up requests the next mission page with the same paging parameters.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.HomeListAdapter;
import com.fendaro.volunteerapp.adapter.OldDataAdapter;
import com.fendaro.volunteerapp.bean.HomeEntity;
import com.fendaro.volunteerapp.bean.HomeListEntity;
import com.fendaro.volunteerapp.bean.NewsData;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.HotDetailActivity;
import com.fendaro.volunteerapp.ui.NewsActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Map;

import it.sephiroth.android.library.widget.HListView;

/**
 * 首页：热门任务、志愿资讯（横向列表）、热点资讯
 */
public class HomeFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.home_refresh)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.home_list)
    PullToRefreshListView listView;
    @ViewInject(R.id.home_banner)
    View bannerView;
    @ViewInject(R.id.home_empty)
    View emptyView;
    HomeListAdapter hotMissionAdapter;
    OldDataAdapter volAdapter;
    com.fendaro.volunteerapp.adapter.NewsAdapter infoAdapter;
    boolean hasHotMission;
    /**
     * Number of items per hot-mission page, sent with every mission request.
     */
    final int pageSize = 10;
    /**
     * Starts at 1 and is raised by each pull-up before its request is sent.
     */
    int pageIndex = 1;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = addTitle(R.layout.fragment_home);
        // Injection must follow inflation because the @ViewInject fields are looked up in root,
        // and the adapter wiring below uses those fields.
        ViewUtils.inject(this, root);
        setCenter("首页");
        setLeftBtn();
        hotMissionAdapter = new HomeListAdapter(getActivity());
        listView.setAdapter(hotMissionAdapter);
        listView.setOnRefreshListener(this);
        // The scroll listener goes on the inner ListView that getRefreshableView returns.
        listView.getRefreshableView().setOnScrollListener(new ScrollModeListener(this));
        volAdapter = new OldDataAdapter(getActivity());
        HListView volList = (HListView) root.findViewById(R.id.home_vol_list);
        volList.setAdapter(volAdapter);
        volList.setOnItemClickListener(new OldItemClickListener(this));
        infoAdapter = new com.fendaro.volunteerapp.adapter.NewsAdapter(getActivity());
        ((ListView) root.findViewById(R.id.home_info_list)).setAdapter(infoAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.swiperefresh_color2);
        initData();
        return root;
    }

    /**
     * 先显示缓存，再加载第一页
     */
    @Override
    public void initData() {
        // Each cached value is cast to the type expected for its key, so storing another type
        // under one of these keys makes this line throw ClassCastException.
        HomeListEntity missions = (HomeListEntity) BaseApp.getAppConfig().get("gethotMission");
        if (missions != null)
            hotMissionAdapter.setItems(missions.getDataList());
        HomeEntity vols = (HomeEntity) BaseApp.getAppConfig().get("getVollInformation");
        if (vols != null)
            volAdapter.setItems(vols.getDataList());
        NewsData infos = (NewsData) BaseApp.getAppConfig().get("getHotInfomation");
        if (infos != null)
            infoAdapter.setItems(infos.getDataList());
        // The banner shows when the volunteer or news cache exists; cached hot missions alone do
        // not reveal it.
        if (vols != null || infos != null)
            bannerView.setVisibility(View.VISIBLE);
        // Posted so it runs on the UI thread after onCreateView returns, when the cached items are
        // already in the adapters.
        refreshLayout.post(new RefreshRunnable(this));
    }

    /**
     * 加载三个列表，热门任务取第pageIndex页
     */
    void initListData() {
        // The three requests are independent, and their callbacks may finish in any order.
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.HOT_MISSION_PATH,
                getParams(), false, false, new HotMissionCallback(this));
        HttpRequestManager.getInstance().getRequest(getActivity(), UrlContents.VOL_INFO_PATH,
                false, false, new VolInfoCallback(this, 1));
        HttpRequestManager.getInstance().getRequest(getActivity(), UrlContents.HOT_INFO_PATH,
                false, false, new HotInfoCallback(this));
    }

    private Map<String, String> getParams() {
        // getBaseParams returns a copy, so the paging keys stay out of the shared map.
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raised before the request, so starting from page 1, the first pull-up asks for page 2.
        pageIndex++;
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.HOT_MISSION_PATH,
                getParams(), false, false, new LoadMoreMissionCallback(this));
    }

    @OnItemClick({R.id.home_list, R.id.home_info_list})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if (parent == listView.getRefreshableView()) {
            intent = new Intent(getActivity(), HotDetailActivity.class);
            // The refreshable list counts its pull-to-refresh header as row 0, so the first
            // mission sits at position 1.
            intent.putExtra("item", hotMissionAdapter.getItem(position - 1));
        } else {
            intent = new Intent(getActivity(), NewsActivity.class);
            // The news list has no header row, so position indexes the adapter directly.
            intent.putExtra("news", (NewsData.DataListBean) infoAdapter.getItem(position));
        }
        startActivity(intent);
        // Passing 0 for both animations turns off the activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
    }
}
