/*
 * Lists volunteer registrations that match the name, mobile and ID number passed in the intent,
 * and lets the user pass or reject a row or open its details. The five-criteria getPamras builds
 * the paged query: refreshRegisters uses it for page 1 and loadNextPage for later pages. The
 * two-argument getPamras builds the review request. The search values are read only in onCreate,
 * so they stay the same for the life of the screen. onClick expects each button's tag to hold its
 * row's RgisterData.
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
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;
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
 * @描述： 搜索招募页
 */
public class SerachRegisterActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @ViewInject(R.id.swipe_container)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.register_refresh_list)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.tvNum)
    public TextView tvNum;

    private ListView listView;
    private GenericListAdapter<RgisterData> adapter;
    private final int pageSize = 10;
    /**
     * Stays 0 until refreshRegisters sets it to 1. If loadNextPage ran first, the test 0 > (0 - 1)
     * * 10 = -10 holds, so it would raise the value to 1 and fetch page 1.
     */
    private int pageIndex;
    private String name;
    private String idcardCode;
    private String mobile;
    ResponBean response;
    private String selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        // Read before setContentView and initViews, so the values are in place before any list
        // request is made.
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        idcardCode = getIntent().getStringExtra("idcardCode");
        setContentView(2130968687);
        initViews();
    }

    private void initViews() {
        // Must run before any @ViewInject field is used.
        ViewUtils.inject(this);
        setCenter("搜索志愿者");
        setLeftBtn("");
        // 初始化刷新状态
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        // 设置滚动监听
        listView.setOnScrollListener(new RegisterListScrollListener(this));
        adapter = new RegisterListAdapter(this, this);
        refreshListView.setAdapter(adapter);
        // 手动
        mRefreshLayout.post(new RegisterRefreshStarter(this));
        // Two runnables are queued on the swipe layout, one for the next frame and one 200 ms
        // later.
        mRefreshLayout.postDelayed(new RegisterReloadRunnable(this), 200);
        //添加手动下拉刷新
        mRefreshLayout.setOnRefreshListener(new RegisterRefreshListener(this));
        mRefreshLayout.setColorSchemeResources(2131558415, 2131558493);
    }

    /**
     * 审核招募信息
     *
     * @param data
     */
    private void reviewRegister(RgisterData data, String state) {
        loading("搜索中。。。");

        // The row's userId is sent under the key teamid, together with the pass or nopass state.
        // RegisterCallback handles the reply.
        HttpRequestManager.getInstance().postNoContext(UrlContents.REG_CHEAK_PATH, getPamras(data.getUserId(), state),
                true, false, new RegisterCallback(this));
    }

    final void refreshRegisters() {
        pageIndex = 1;
        // "R" is the cache key of the registration rows. tvNum receives the result count.
        HttpRequestManager.getInstance().postSwipeListWithCache(this, UrlContents.REG_MANAGER_PATH, getPamras(pageIndex, pageSize, name, idcardCode, mobile),
                mRefreshLayout, adapter, responseType, true, false, tvNum, "R");
    }

    @OnItemClick(R.id.register_refresh_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == this.listView) {
            // Skips empty lists. position - 1 accounts for the pull-to-refresh header at position
            // 0.
            if (adapter.getCount() > 0) {
                RgisterData tData = adapter.getItem(position - 1);
                Intent intent = new Intent(this, RegisterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RgisterData", tData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    final TypeReference<ResponBean<RgisterData>> responseType = new RegisterResponseType(this);


    private void loadNextPage() {
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(this, UrlContents.REG_MANAGER_PATH,
                getPamras(pageIndex, pageSize, name, idcardCode, mobile),
                refreshListView, adapter, responseType, true, false, tvNum);
    }

    /********************************接口回调上下拉刷新等代码**************************************/

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();

    }

    /**
     * Starts from CommonParams defaults and the shared districtId, then adds paging, user id,
     * token and the three search values. Any of these values is null when the intent lacked it.
     */
    public Map<String, String> getPamras(int pageIndex, int pageSize, String username, String idcardCode, String mobile) {
        Map<String, String> params = CommonParams.getInstance().createParams();
        params.put("districtId", CommonParams.getInstance().districtId);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("token", BaseApp.getInstance().getToken());
        params.put("username", username);
        params.put("idcardCode", idcardCode);
        params.put("mobile", mobile);
        params.put("selectType", selectType);
        return params;
    }

    /**
     * Review request with only the user id, token, the id under teamid and the state string.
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
        // Assumes the tapped button's tag is its row's RgisterData; a view with any other tag
        // fails this cast.
        RgisterData bean = (RgisterData) v.getTag();
        switch (v.getId()) {
            case R.id.btn_register_nopass:
                reviewRegister(bean, "nopass");
                break;
            case R.id.btn_register_pass:
                reviewRegister(bean, "pass");
                break;
            case R.id.btn_register_del:
                // Opens the same details screen as a row tap, using the same RgisterData bundle
                // key.
                Intent intent = new Intent(this, RegisterInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("RgisterData", bean);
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
