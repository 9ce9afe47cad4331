/*
 * Lists the current user's volunteer projects for one mission state and one selection, both fixed
 * through newInstance arguments. initData loads the first page through the cached swipe-refresh
 * request. Later pages are appended on pull-up, and both paths build their request through
 * getParmas. pageIndex is shared between the two paths and only moves forward. Tapping a row opens
 * the mission detail with its id and images.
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
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.MyProjectsAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MyProjectsData;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.activity.MissionActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Map;

/**
 * 志愿活动模块
 */
public class MyProjectsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    @ViewInject(2131624472)
    public SwipeRefreshLayout mRefreshLayout;

    @ViewInject(2131624473)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.tv_mum)
    public TextView tvNum;
    private ListView listView;
    private MyProjectsAdapter projectAdapter;

    /**
     * The anonymous subclass keeps the full generic type so fastjson can parse the response into a
     * ResponBean of MyProjectsData.
     */
    final TypeReference<ResponBean<MyProjectsData>> responseType = new TypeReference<ResponBean<MyProjectsData>>() {
    };
    final int pageSize = 20;
    /**
     * Page numbers are 1-based; the first request asks for page 1 of 20 rows.
     */
    int pageIndex = 1;

    /**
     * Relies on onCreate having already read selection, since the adapter is built with it.
     */
    private void initView(View v) {
        ViewUtils.inject(this, v);

refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        projectAdapter = new MyProjectsAdapter(getActivity(), selection);
        refreshListView.setAdapter(projectAdapter);
        projectAdapter.setProjectListener(new MyProjectsAdapterCallback(this));
        listView.setOnScrollListener(new MyProjectsScrollListener(this));
        // Posting defers the runnable until the refresh layout is attached and laid out.
        mRefreshLayout.post(new MyProjectsShowRefreshRunnable(this));
        mRefreshLayout.setOnRefreshListener(new MyProjectsRefreshListener(this));
        mRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorPrimary);
    }

    private void loadNextPage() {
        // The index only advances once the current page has added rows, so a page whose request
        // failed is requested again on the next pull-up.
        if (projectAdapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        // With 20 rows a page, page 1 returning 20 rows makes 20 > 0 true, so the index moves to
        // 2. If page 2 then fails, the count stays 20, 20 > 20 is false, and page 2 is asked for
        // again.
        HttpRequestManager.getInstance().postPullList(getActivity(), UrlContents.MYPROJECT_PATH, getParmas(pageIndex, pageSize), refreshListView, projectAdapter, responseType, true, false, tvNum);
    }

    private String missionState;
    private String selection;

    /**
     * State and phase travel as arguments so they survive recreation of the fragment, and onCreate
     * reads them back.
     */
    public static MyProjectsFragment newInstance(String state, String phase) {
        MyProjectsFragment contentFragment = new MyProjectsFragment();
        Bundle args = new Bundle();
        args.putString("missionstate", state);
        args.putString("selection", phase);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    /**
     * Starts from the shared base parameters and adds token, user id, paging and the two filters.
     * The filters are null when the fragment was created without arguments.
     */
    public Map<String, String> getParmas(int pageIndex, int pageSize) {
        Map<String, String> hashMap = CommonParams.getInstance().getBaseParams();
        hashMap.put("token", BaseApp.getInstance().getToken());
        hashMap.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        hashMap.put("pageIndex", String.valueOf(pageIndex));
        hashMap.put("pageSize", String.valueOf(pageSize));
        hashMap.put("missionState", missionState);
        hashMap.put("selection", selection);
        return hashMap;
    }

    @Override
    public void initData() {
        // The cache key joins selection, missionState and "MyProjects", so each filter pair caches
        // separately. For example, selection "a" with state "1" gives "a1MyProjects".
        HttpRequestManager.getInstance().postSwipeListWithCache(getActivity(), UrlContents.MYPROJECT_PATH, getParmas(pageIndex, pageSize), mRefreshLayout, projectAdapter, responseType, true, false, tvNum, selection + missionState + "MyProjects");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            missionState = getArguments().getString("missionstate");
            selection = getArguments().getString("selection");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_projects, container, false);
        initView(rootView);

        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();
    }

    @OnItemClick(2131624473)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listView) {
            Intent intent = new Intent(getActivity(), MissionActivity.class);
            // One is subtracted to skip the list's single header row. A null item shows a
            // network-error toast instead of navigating.
            MyProjectsData bean = projectAdapter.getItem(position - 1);
            Bundle args = new Bundle();
            if (bean != null) {
                args.putString("missionId", String.valueOf(bean.getMission_id()));
                args.putString("img", bean.getImages());

                intent.putExtras(args);
                startActivity(intent);
                // Zero enter and exit animations make the switch to the mission screen instant.
                getActivity().overridePendingTransition(0, 0);
            } else {
                BaseApp.getInstance().showToast("网络异常！");
            }
        }
    }
}
