/*
 * Lists the flights of one date for a mission and lets the user submit exactly one of them or
 * leave the mission. The date and mission id arrive as the intent extras "dateRe" and "missionId".
 * onRefresh turns them into a GET for the flight list, and both the swipe gesture and a pull-up
 * reach it. commit reads the single entry in selectedItems to build the save request. out sends
 * the mission id, flag and token to MISSION_TAKE_PATH.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.LinkedList;

public class SignUpActivity2 extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    GenericListAdapter<FlightsInfo> adapter;

    /**
     * Flights the user has picked; commit accepts the list only when it holds exactly one entry.
     */
    LinkedList<SelectedFlight> selectedItems = new LinkedList<SelectedFlight>();

    @ViewInject(R.id.pull_root)
    LinearLayout container;

    @ViewInject(R.id.tv_time)
    public TextView mTvTime;

    @ViewInject(R.id.pull_refresh_scrollview)
    public SwipeRefreshLayout mRefefreshView;

    @ViewInject(R.id.tv_empty)
    public TextView tv_nodata;

    @ViewInject(R.id.pull_refresh_listview)
    public PullToRefreshListView mRefreshListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_2);
        initView();
    }

    private void initView() {
        ViewUtils.inject(this);
        setCenter("报名班次");
        setLeftBtn("");
        loading("加载中。。。");
        // The same "dateRe" extra labels the screen and becomes flightDate in the list request.
        mTvTime.setText(getIntent().getStringExtra("dateRe"));
        mRefefreshView.setOnRefreshListener(this);
        // postDelayed runs the runnable on the UI thread about 300 ms later.
        mRefefreshView.postDelayed(new SignUpActivity2RefreshRunnable(this), 300);
        mRefreshListView.setOnRefreshListener(this);
        // DISABLED switches off the list's own pull-to-refresh gestures.
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new FlightsAdapter(this, this);
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.setOnScrollListener(new ListScrollListener(this));
        mRefefreshView.setOnRefreshListener(this);
    }

    public void commit() {
        // Example: no selection shows one toast, two selections show the other, and only a single
        // selection sends its flightId with the current user id.
        if (selectedItems.size() == 0) {
            BaseApp.getInstance().showToast("还未选择班次");
        } else if (selectedItems.size() > 1) {
            BaseApp.getInstance().showToast("只能提交一个班次");
        } else {
            String url = UrlContents.SAVE_SIGN_UP + "?flightId="
                    + selectedItems.get(0).flightId + "&currentUserId="
                    + BaseApp.getInstance().getCurrentUserId();
            HttpRequestManager.getInstance().getRequest(this, url, false,
                    false, new ResultMessageCallback(this));
        }
    }

    @OnClick({ R.id.tv_make_sure, R.id.tv_cannel })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_make_sure: // 提交
                commit();
                break;
            case R.id.tv_cannel:
                out();
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up reloads the whole list rather than fetching a further page.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        String url = UrlContents.GET_SIGN_UP_FLIGHTS_LIST + "?flightDate="
                + getIntent().getStringExtra("dateRe") + "&missionId="
                + getIntent().getStringExtra("missionId") + "&currentUserId="
                + BaseApp.getInstance().getCurrentUserId();
        HttpRequestManager.getInstance().getRequest(this, url, true, false,
                new FlightsListCallback(this));
    }

    public void out() {
        String url = UrlContents.MISSION_TAKE_PATH + "?currentUserId="
                + BaseApp.getInstance().getCurrentUserId() + "&missionId="
                + getIntent().getStringExtra("missionId") + "&flag="
                + getIntent().getIntExtra("flag", 0) + "&token="
                + BaseApp.getInstance().getToken();
        HttpRequestManager.getInstance().getRequest(this, url, false, false,
                new SubmitCallback(this));
    }

}
