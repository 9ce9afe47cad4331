/*
 * Lists organisations that match the team name, admin name, mobile and ID number passed in the
 * intent, and lets the user pass or reject one or open its details. The six-argument getPamras
 * builds the paged query: refreshTeams uses it for page 1 and loadNextPage for later pages. The
 * two-argument getPamras builds the review request sent by reviewTeam. The search values are read
 * only in onCreate, so every page uses the same criteria. onClick expects each button's tag to
 * hold its row's TeamData.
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
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.ui.RegisterInfoActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Map;

/**
 * @描述： 组织机构搜索
 */
public class SerachTeamActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @ViewInject(R.id.team_swipe_container)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.team_refresh_list)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.team_tv_num)
    public TextView tvNum;

    private ListView listView;
    GenericListAdapter<TeamData> adapter;
    private final int pageSize = 10;
    /**
     * Stays 0 until refreshTeams sets it to 1. If loadNextPage ran first, the test 0 > (0 - 1) *
     * 10 = -10 holds, so it would move to 1 and fetch page 1.
     */
    private int pageIndex;
    private String teamName;
    private String teamAdminName;
    private String idcardCode;
    private String mobile;
    ResponBean response;
    private String selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        // The extras use the lower-case keys teamname and teamadminname. Absent ones come back
        // null and are sent as null.
        teamName = getIntent().getStringExtra("teamname");
        teamAdminName = getIntent().getStringExtra("teamadminname");
        mobile = getIntent().getStringExtra("mobile");
        idcardCode = getIntent().getStringExtra("idcardCode");
        // The extras are read before the views are set up, so they are ready before any list
        // request.
        setContentView(2130968689);
        initViews();
    }

    private void initViews() {
        // Must run before any @ViewInject field is used.
        ViewUtils.inject(this);
        setCenter("搜索组织");
        setLeftBtn("");
        // 初始化刷新状态
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();

        listView.setOnScrollListener(new TeamListScrollListener(this));

        adapter = new TeamListAdapter(this, this);
        refreshListView.setAdapter(adapter);
        // 手动
        mRefreshLayout.post(new TeamRefreshStarter(this));
        // Two runnables are queued on the swipe layout, one for the next frame and one 200 ms
        // later.
        mRefreshLayout.postDelayed(new TeamReloadRunnable(this), 200);
        //添加手动下拉刷新
        mRefreshLayout.setOnRefreshListener(new TeamRefreshListener(this));
        mRefreshLayout.setColorSchemeResources(2131558415, 2131558493);
    }

    /**
     * 审核组织
     *
     * @param data
     */
    private void reviewTeam(TeamData data, String state) {
        loading("搜索中。。。");
        // The numeric team id is turned into a String because the parameter map holds only
        // strings. TeamCallback handles the reply.
        HttpRequestManager.getInstance().postNoContext(UrlContents.MANAGER_CHEAK_PATH,
                getPamras(String.valueOf(data.getTeamid()), state), true, false, new TeamCallback(this));
    }

    /**
     * Resets to page 1. "T" is the cache key of the team rows, and tvNum receives the count.
     */
    final void refreshTeams() {
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeListWithCache(this, UrlContents.TEAM_MANAGER_PATH,
                getPamras(pageIndex, pageSize, teamName, teamAdminName, mobile, idcardCode),
                mRefreshLayout, adapter, responseType, true, false, tvNum,"T");
    }

    private void loadNextPage() {
        // Advanced before the request once the current page has added rows, so with pageSize 10
        // the second call fetches items 21 to 30, and a failed page is requested again.
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(this, UrlContents.TEAM_MANAGER_PATH,
                getPamras(pageIndex, pageSize, teamName, teamAdminName, mobile, idcardCode),
                refreshListView, adapter, responseType, true, false, tvNum);
    }

    @OnItemClick(R.id.team_refresh_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == this.listView) {
            // Skips empty lists. position - 1 accounts for the pull-to-refresh header at position
            // 0.
            if (adapter.getCount() > 0) {
                TeamData tData = adapter.getItem(position - 1);
                Intent intent = new Intent(this, RegisterInfoActivity.class);
                Bundle bundle = new Bundle();
                // The details screen receives the team under the TeamData key, the same key that
                // onClick uses.
                bundle.putSerializable("TeamData", tData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    final TypeReference<ResponBean<TeamData>> responseType = new TeamResponseType(this);


    /********************************接口回调上下拉刷新等代码**************************************/

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();


    }

    /**
     * Parameter order is teamname, teamadminname, mobile, idcardCode. Both callers pass the fields
     * in this order, so swapping them here would send the mobile number as the ID number.
     */
    public Map<String, String> getPamras(int pageIndex, int pageSize, String teamname,
                                         String teamadminname, String mobile, String idcardCode) {
        Map<String, String> params = CommonParams.getInstance().createParams();
        // districtId comes from the shared CommonParams instance, not from this screen.
        params.put("districtId", CommonParams.getInstance().districtId);
        params.put("teamname", teamname);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("teamadminname", teamadminname);
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("token", BaseApp.getInstance().getToken());
        params.put("mobile", mobile);
        params.put("idcardCode", idcardCode);
        params.put("selectType", selectType);
        return params;
    }

    /**
     * Review request with only the user id, token, team id and the pass or nopass state.
     */
    public Map<String, String> getPamras(String teamid, String state) {
        Map<String, String> params = CommonParams.getInstance().createParams();
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("teamid", teamid);
        params.put("token", BaseApp.getInstance().getToken());
        params.put("state", state);
        return params;
    }

    @Override
    public void onClick(View v) {
        // Assumes the tapped button's tag is its row's TeamData; a view with any other tag fails
        // this cast.
        TeamData bean = (TeamData) v.getTag();
        switch (v.getId()) {
            case R.id.btn_register_nopass:
                reviewTeam(bean, "nopass");
                break;
            case R.id.btn_register_pass:
                reviewTeam(bean, "pass");
                break;
            case R.id.btn_register_del: //组织信息
                // Opens RegisterInfoActivity with the team under the TeamData key, the same as a
                // row tap.
                Intent intent = new Intent(this, RegisterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TeamData", bean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
