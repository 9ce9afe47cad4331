/*
 * Paged, pull-to-refresh list of units under the district named by the intent's "districtId"
 * extra. The user checks one unit and it is returned to the caller. onCreate loads page 1,
 * pull-down reloads from page 1, and pull-up asks for the next page. Each request posts getParams
 * to the district list endpoint with a DistrictsCallback. Confirming returns the checked
 * DistrictBean as the "district" extra with RESULT_OK.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.DistrictAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Map;

public class DistrictsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.group_list)
    PullToRefreshListView districtListView;

    DistrictAdapter adapter;
    final int pageSize = 20;
    String districtId;
    /**
     * Page counter that starts at 1 and is shared by the refresh handlers. Pull-down resets it and
     * pull-up increments it before each request.
     */
    int pageIndex = 1;
    boolean loadingMore = false;
    int selectedIndex = -1;

    ResponBean responseBean;
    /**
     * Request code that onActivityResult must match before it forwards a returned district.
     */
    final int requestCode = 2;
    int startPage = 1;
    final TypeReference<ResponBean<DistrictBean>> responseType = new DistrictTypeReference(this);

    private void refreshList() {
        // The adapter is emptied before the request is sent, so the list starts empty when the
        // requested page arrives.
        adapter.clearItems();
        requestDistricts(pageIndex, pageSize);
    }

    private void requestDistricts(int pageIndex, int pageSize) {
        HttpRequestManager.getInstance().postRequest(this, UrlContents.DISTRICTLIST_PATH, getParams(pageIndex, pageSize), true, false, new DistrictsCallback(this));
    }

    private void initListView() {
        ViewUtils.inject(this);
        adapter = new DistrictAdapter(this);
        adapter.setCheckable(true);
        districtListView.setAdapter(adapter);
        districtListView.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Mode BOTH enables both pull directions, which reach this activity's onPullDownToRefresh
        // and onPullUpToRefresh.
        districtListView.setMode(PullToRefreshBase.Mode.BOTH);
        districtListView.setOnRefreshListener(this);
        districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    private void confirmSelection() {
        // A checked position of -1 means no row is checked, so the confirm click does nothing.
        if (adapter.getCheckedPosition() != -1) {
            DistrictBean district = adapter.getItem(adapter.getCheckedPosition());
            // An entry with isOrg 0 is refused with the toast 不能选择该单位 (this unit cannot be
            // selected). Any other value is sent back to the caller and this screen finishes.
            if (district.getIsOrg() == 0) {
                BaseApp.getInstance().showToast("不能选择该单位");
            } else {
                Intent data = new Intent();
                data.putExtra("district", district);
                setResult(RESULT_OK, data);
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }


    /**
     * 封装参数
     */
    public Map<String, String> getParams(int pageIndex, int pageSize) {
        // Starts from the shared base parameters and adds the district id and the paging values as
        // strings. For example, page 2 with size 20 sends pageIndex "2" and pageSize "20".
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("districtId", districtId);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the result code and the request code must match. The returned district is copied
        // into a new intent for this screen's own caller, and then this screen finishes too.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            DistrictBean district = (DistrictBean) data.getSerializableExtra("district");
            Intent newData = new Intent();
            newData.putExtra("district", district);
            setResult(RESULT_OK, newData);
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's right button, labelled 确定 (confirm) in onCreate, and the confirm
            // text both confirm the selection.
            case R.id.btn_navigation_right:
            case R.id.tv_district_select_confirm:
                confirmSelection();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_districts);
        setCenter("请选择归属单位");
        setLeftBtn("");
        setRightBtn("确定");
        // The id is read before the list is set up and loaded, because getParams sends it with
        // every request.
        districtId = getIntent().getStringExtra("districtId");
        initListView();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1. For districtId "0" the current items are cleared
        // first; other districts request page 1 without clearing here.
        pageIndex = 1;
        if (districtId.equalsIgnoreCase("0"))
            refreshList();
        else {
            pageIndex = 1;
            requestDistricts(pageIndex, pageSize);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadingMore = true;
        // The pre-increment moves to the next page before the request, so after page 1 the next
        // pull-up asks for page 2.
        requestDistricts(++pageIndex, pageSize);
    }

}
