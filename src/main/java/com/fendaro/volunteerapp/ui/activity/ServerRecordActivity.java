/*
 * Shows the current user's service records as a paged list. The first page loads through a
 * swipe-to-refresh layout, and later pages load through the pull-up gesture of a
 * PullToRefreshListView. Tapping a row opens RecodInformationActivity with that record. Both
 * loaders post to the same endpoint with getParams, share one adapter and one TypeReference, and
 * track the 1-based page in pageIndex. loadFirstPage resets it to 1 and loadNextPage advances it.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ServerData;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Hashtable;
import java.util.Map;

public class ServerRecordActivity extends BaseActivity implements
        PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.lv_layout)
    public SwipeRefreshLayout mRefreshLayout;// 刷新控件

    @ViewInject(R.id.refresh_listview)
    public PullToRefreshListView refreshListView;// 上拉加载更多控件

    @ViewInject(R.id.tv_volunteer_num)
    public TextView tvNum;

    /**
     * Rows requested per page; loadNextPage also uses it to judge whether the current page has
     * been filled.
     */
    final int pageSize = 10; // 每页的条数

    /**
     * 1-based number of the page last requested; shared by both loaders.
     */
    int pageIndex = 1; // 页数

    private ListView listView;

    private GenericListAdapter<ServerData> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_records);
        initView();
    }

    private void initView() {
        isNeedNetError = false;
        // Must run before any injected field is touched, because until then mRefreshLayout,
        // refreshListView and tvNum are null.
        ViewUtils.inject(this);
        setCenter("服务记录");
        setLeftBtn("");
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        adapter = new ServerRecordAdapter(this, this);
        refreshListView.setAdapter(adapter);
        listView.setOnScrollListener(new ServerScrollListener(this));
        // post defers the runnable until the layout is attached; the second runnable follows about
        // one second later.
        mRefreshLayout.post(new ServerRefreshStarter(this));
        mRefreshLayout.postDelayed(new ServerReloadRunnable(this), 1000);
        mRefreshLayout.setOnRefreshListener(new ServerRefreshListener(this));
        mRefreshLayout.setColorSchemeResources(R.color.gray, R.color.themes);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadNextPage();
    }

    /**
     * fastjson TypeReference that keeps the generic ResponBean<ServerData> type at run time; one
     * instance serves both loaders.
     */
    final TypeReference<ResponBean<ServerData>> responseType = new ServerResponseType(this);


    /**
     * 加载第一页的数据
     */
    final void loadFirstPage() {
        // A fresh load always restarts at page 1, so once rows have arrived the next pull-up asks
        // for page 2.
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeListWithCache(
                this, UrlContents.SERVER_PATH, getParams(pageIndex, pageSize),
                mRefreshLayout, adapter, responseType, true, false, tvNum,
                "ServerRecor");
    }


    private void loadNextPage() {
        // The index only advances once the current page has added rows, so a page whose request
        // failed is requested again on the next pull-up.
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            // Example with pageSize 10: at pageIndex 1 with 10 rows, 10 > 0, so page 2 is
            // requested; if page 2 then fails and the count stays 10, 10 > 10 is false and page 2
            // is asked for again.
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(
                this, UrlContents.SERVER_PATH, getParams(pageIndex, pageSize),
                refreshListView, adapter, responseType, true, false, tvNum);
    }

    /**
     * Hashtable rejects null values, so the user id and token must be non-null or put throws
     * NullPointerException; the same user id is sent as both currentUserId and userId.
     */
    public Map<String, String> getParams(int pageIndex, int pageSize) {
        Map<String, String> map = new Hashtable<String, String>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currentUserId", BaseApp.getInstance()
                .getCurrentUserId());
        map.put("token", BaseApp.getInstance().getToken());
        map.put("userId", BaseApp.getInstance().getCurrentUserId());
        return map;
    }

    @OnClick(R.id.iv_new)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @OnItemClick(R.id.refresh_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only clicks coming from the inner refreshable list are handled.
        if (parent == listView) {
            Intent intent = new Intent(this, RecodInformationActivity.class);
            // The adapter index is one less than the list position, so list position 1 opens the
            // first record.
            ServerData data = adapter
                    .getItem(position - 1);
            Bundle bundle = new Bundle();
            // The record travels as a Serializable extra under the key "ServerData".
            bundle.putSerializable("ServerData", data);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }


}
