/*
 * Lists either the missions the user liked or the missions they collected, depending on which
 * intent extra is present. The first page loads through a cached swipe-refresh request, and
 * pulling up on the list fetches further pages. Tapping an item opens MissionActivity. The
 * cancel-collect dialog sends the same request that MissionActivity uses for collecting.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.MissionAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Map;

public class LikedCollectedActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @ViewInject(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @ViewInject(R.id.pull_listView)
    PullToRefreshListView pullListView;

    ListView listView;

    @ViewInject(R.id.tipText)
    private TextView hintView;

    MissionAdapter missionAdapter;
    /**
     * The extra's value is appended to this key, so liked and collected lists cache under
     * different keys. If both extras are missing, the key ends in "null".
     */
    private String cacheKey = "LikedCollecte";
    final int pageSize = 10;
    /**
     * This is the 1-based page number sent with each request. refreshList resets it to 1, and
     * loadMore may advance it.
     */
    int pageIndex = 1;

    String likeExtra;
    String collectExtra;

    private void initView() {
        ViewUtils.inject(this);
        // A non-null "like" extra selects the liked list. Otherwise the collect extra is used, and
        // that value is also the second argument of every list request below.
        if (likeExtra != null) {
            setCenter("我喜欢的");
            cacheKey += likeExtra;
        } else {
            setCenter("我的收藏");
            cacheKey += collectExtra;
        }
        setLeftBtn("");

        pullListView.setOnRefreshListener(this);
        listView = pullListView.getRefreshableView();
        missionAdapter = new MissionAdapter(this);
        pullListView.setAdapter(missionAdapter);
        listView.setOnScrollListener(new LikedScrollListener(this));

        // The first task runs as soon as swipeRefresh handles its message queue, and the second
        // runs 1000 ms later.
        swipeRefresh.post(new RefreshRunnable(this));

        swipeRefresh.postDelayed(new LikedCollectedReloadTask(this), 1000);

        swipeRefresh.setOnRefreshListener(new LikedCollectedRefreshListener(this));

        swipeRefresh.setColorSchemeResources(R.color.main_green, R.color.main_orange);

        listView.setOnItemLongClickListener(new LikedItemLongClickListener(this));

    }

    @Override
    @OnClick({R.id.leftView})
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.activity_liked_collected);
        likeExtra = getIntent().getStringExtra("like");
        collectExtra = getIntent().getStringExtra("collect");
        initView();
    }

    @OnItemClick(R.id.pull_listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks coming from the inner refreshable list are handled.
        if (parent == listView) {
            Intent intent = new Intent(this, MissionActivity.class);
            // The pull-to-refresh list puts its header at position 0, so adapter items are shifted
            // by one. A tap at position 1 opens item 0.
            MissionBean bean = missionAdapter.getItem(position - 1);

            Bundle b = new Bundle();
            b.putString("missionId", String.valueOf(bean.getMissionId()));
            b.putString("img", bean.getImages());
            intent.putExtras(b);

            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    final void showCancelCollectDialog(final MissionBean bean) {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_collected_layout, null);
        final Dialog dlg = new AlertDialog.Builder(this).create();
        // The dialog is shown before setContentView because an AlertDialog installs its own layout
        // when first shown, which would replace content set earlier.
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(linearLayout);
        TextView confirmPwd = (TextView) linearLayout.findViewById(R.id.desView);
        confirmPwd.setText("取消收藏！");
        Button accountSettingsCancel = (Button) linearLayout.findViewById(R.id.cancelBtn);
        accountSettingsCancel.setOnClickListener(new DismissDialogListener(this, dlg));

        Button accountSettingsOk = (Button) linearLayout.findViewById(R.id.okBtn);
        accountSettingsOk.setOnClickListener(new CollectCancelListener(this, dlg, bean));

        ImageView close = (ImageView) linearLayout.findViewById(R.id.closeImage);
        close.setOnClickListener(new DismissDialogOnlyListener(this, dlg));
    }

    /**
     * Pulling down on this list does nothing. Refreshing from the top is wired to swipeRefresh in
     * initView instead.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMore();
    }

    final void refreshList() {
        pageIndex = 1;
        final TypeReference<ResponBean<MissionBean>> reference = typeReference;
        HttpRequestManager.getInstance().postSwipeListWithCache(this, likeExtra == null ? collectExtra : likeExtra, getParams(pageIndex, pageSize),
                swipeRefresh, missionAdapter, reference, true, false, hintView, cacheKey);
    }

    final void cancelCollect(MissionBean bean) {
        // This builds the same URL that MissionActivity.collectMission sends for the collect
        // button, here for the chosen bean's mission.
        String url = UrlContents.COLLECT_MISSION_PATH + "?missionId=" + bean.getMissionId() + "&currentUserId=" + BaseApp.getInstance().getCurrentUserId();
        HttpRequestManager.getInstance().getRequest(LikedCollectedActivity.this, url, false, false, new MissionActionCallback(this, bean));
    }

    final TypeReference<ResponBean<MissionBean>> typeReference = new MissionTypeReference2(this);

    private void loadMore() {
        // The page advances only when the adapter holds more than the pages already requested.
        // With pageIndex 1 and 10 items, 10 > 0, so page 2 is requested. If page 2 adds nothing,
        // 10 > 10 is false and page 2 is requested again on the next pull.
        if (missionAdapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        final TypeReference<ResponBean<MissionBean>> reference = typeReference;
        HttpRequestManager.getInstance().postPullList(this, likeExtra == null ? collectExtra : likeExtra, getParams(pageIndex, pageSize),
                pullListView, missionAdapter, reference, true, false, hintView);
    }

    public Map<String, String> getParams(int page, int size) {
        // Paging and user fields are added on top of the shared base parameters, so any base keys
        // with these names are overwritten.
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(size));
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return params;
    }
}
