/*
 * Shows one service record's mission details as a list header and pages through rows of ServerData
 * fetched from the server. onCreate reads a ServerData from the intent extras, fillHeader builds
 * the header from it, and initViews attaches the header and adapter, then starts the first load.
 * loadList posts the current pageIndex through HttpRequestManager, and
 * RecordInformationResponseListener handles the reply. The refresh listener and the previous and
 * next buttons change pageIndex before reloading. The header must be built before initViews, and
 * serverData must be set before any load, because getParams reads its mission id.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ServerData;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class RecodInformationActivity extends BaseActivity {
    @ViewInject(R.id.bar_title)
    TextView titleText;
    @ViewInject(R.id.recodinformation_refresh)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.recodinformation_list)
    private ListView listView;
    private LinearLayout headerView;
    GenericListAdapter<ServerData> adapter;
    ServerData serverData;
    ResponBean response;
    /**
     * Sent as the page size on every request; pageIndex starts at 1 and is moved only by the title
     * buttons in this class.
     */
    final int pageSize = 10;
    int pageIndex = 1;
    /**
     * A TypeReference subclass keeps the generic argument of ResponBean<ServerData> at runtime,
     * which a plain class literal would lose.
     */
    final TypeReference<ResponBean<ServerData>> responseType = new RecordInformationTypeReference(this);
    /**
     * Starts true, so the first next-page press is allowed as soon as the list has rows.
     */
    boolean hasMore = true;

    /**
     * Inflated with a null parent, so the header is not attached until initViews adds it to the
     * list; every field comes from serverData, which must be non-null here.
     */
    private void fillHeader() {
        headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_recodinformation_head, null);
        SimpleDraweeView headerImage = (SimpleDraweeView) headerView.findViewById(R.id.sdv_recodinformation);
        TextView missionNameView = (TextView) headerView.findViewById(R.id.tv_recodinformation_name);
        TextView missionVenueView = (TextView) headerView.findViewById(R.id.tv_recodinformation_venue);
        TextView startTimeView = (TextView) headerView.findViewById(R.id.tv_recodinformation_starttime);
        TextView serviceTimeView = (TextView) headerView.findViewById(R.id.tv_recodinformation_servicetime);
        FrescoHelper.setdraweeView(headerImage, Uri.parse(serverData.getMissionImage()), FrescoHelper.getResizeOptions(150, 150));
        missionNameView.setText(serverData.getMissionName());
        missionVenueView.setText(serverData.getMissionVenue());
        startTimeView.setText("发布时间：" + serverData.getMissionStartTime());
        serviceTimeView.setText("贡献服务时长：" + serverData.getSumServiceMinuteStr());
    }

    private void initViews() {
        // Must run before listView and refreshLayout are touched, since they are null until
        // injected; it also binds the @OnClick handler below.
        ViewUtils.inject(this);
        setCenter("服务记录");
        setLeftBtn("");
        loading("正在加载。。。");
        adapter = new RecordInformationAdapter(this, this);
        // Added before setAdapter, because older ListView versions reject addHeaderView once an
        // adapter is set.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        loadList();
        refreshLayout.setOnRefreshListener(new RecordInformationRefreshListener(this));
        refreshLayout.setColorSchemeResources(R.color.app_main_of, R.color.xlistview_header_text);
    }

    @Override
    @OnClick({R.id.leftBtn, R.id.JC_title_prevBtn, R.id.JC_title_nextBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.JC_title_prevBtn:
                // Previous always jumps back to page 1 rather than pageIndex - 1, so from page 3 a
                // press reloads page 1.
                if (pageIndex == 1) {
                    BaseApp.getInstance().showToast("已是第一页");
                    return;
                }
                pageIndex = 1;
                loadList();
                break;
            case R.id.JC_title_nextBtn:
                // Moves forward only while the last load reported more rows and the list is not
                // empty, so the index stops advancing after an empty page.
                if (hasMore && adapter.getCount() > 0) {
                    pageIndex++;
                    loadList();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Each call posts the current pageIndex, so callers set the index first and then call this.
     */
    final void loadList() {
        HttpRequestManager.getInstance().postRequest(this, UrlContents.SERVER_ABOUT_PATH, getParams(pageIndex, pageSize), false, false, new RecordInformationResponseListener(this));
    }

    public Map<String, String> getParams(int pageIndex, int pageSize) {
        Map<String, String> map = CommonParams.getInstance().getBaseParams();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("token", BaseApp.getInstance().getToken());
        // The mission id comes from the record passed in the intent, which ties every page to that
        // one mission.
        map.put("missionId", String.valueOf(serverData.get_missionId()));
        map.put("userId" ,BaseApp.getInstance().getCurrentUserId());
        return map;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        isNeedNetError = false;
        setContentView(R.layout.activity_recodinformation);
        // The extra is required: without extras, getExtras() returns null and this line throws
        // before any view is built.
        serverData = (ServerData) getIntent().getExtras().get("ServerData");
        // fillHeader has to come first, because initViews adds headerView to the list and would
        // otherwise add null.
        fillHeader();
        initViews();
    }
}
