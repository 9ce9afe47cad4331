/*
 * Shows a paged list of missions from the mission endpoint and lets the user narrow it by keyword
 * and by four drop-down tabs. The filter state lives in package-private fields, and getParams
 * turns it into one request map, so the first page, each later page and a keyword search all send
 * the current keyword, area and filters. onCreate must run initViews, initTabs and
 * setupExpandTabView in that order. The tabs need the injected ExpandTabView, and the tab views
 * must exist before they are added to tabViews and given listeners. Pull-up on the list loads
 * further pages, and the search button restarts from page 1.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.MissionAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.pup.view.ExpandTabView;
import com.fendaro.volunteerapp.pup.view.ViewLeft;
import com.fendaro.volunteerapp.pup.view.ViewMiddle;
import com.fendaro.volunteerapp.pup.view.ViewOther;
import com.fendaro.volunteerapp.pup.view.ViewRight;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.ArrayList;
import java.util.Map;

/**
 * @描述： 任务搜索界面
 */
public class SerachMissionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @ViewInject(R.id.et_search)
    public EditText editText;
    @ViewInject(R.id.ivdele)
    public ImageView ivdele;
    @ViewInject(R.id.v_expandtab_view)
    public ExpandTabView expandTabView;
    @ViewInject(R.id.mission_swipe_container)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.pull_refresh_list)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.tv_no_data)
    public TextView tvNodata;

    /**
     * The inner ListView of refreshListView. Item clicks are handled only when they come from this
     * exact instance.
     */
    private ListView listView;
    MissionAdapter missionAdapter;
    ViewLeft leftView;
    ViewMiddle middleView;
    ViewRight rightView;
    ViewOther otherView;
    /**
     * Tab content views in on-screen order. A view's index in this list is the tab position whose
     * title it owns.
     */
    private ArrayList<View> tabViews = new ArrayList<>();
    // 任务筛选
    String missionType = "";
    /**
     * Read from the search field in initViews and again in searchMissions. It is sent under both
     * missionView.subject and keywords.
     */
    String keyword;
    /**
     * Sent only when byDistrictName is false; otherwise getParams drops it.
     */
    String districtId;
    /**
     * These default strings go into every request as they are until something changes them.
     */
    String findDate = "0";
    String isFamily = "0";
    String intelligentSort = "";      //智能排序

    /***********定位相关*************/
    String districtName = LocationHelper.getInstance().getCity();
    /**
     * Page to request. loadFirstPage and searchMissions reset it to 1, and loadNextPage raises it.
     */
    int pageIndex = 1;
    final int pageSize = 10;
    // 是否按地区查询
    boolean byDistrictName = true;
    String title;
    ResponBean response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isNeedTitle = false;
        super.onCreate(savedInstanceState);
        setContentView(2130968634);
        // getStringExtra returns null when the extra is absent. That null replaces the empty
        // default and is then put into the request map as missionType.
        missionType = getIntent().getStringExtra("missionType");
        initViews();
        initTabs();
        setupExpandTabView();
    }


    private void initViews() {
        // Must come first, because every @ViewInject field used below is null until this runs.
        ViewUtils.inject(this);
        setCenter(title);
        setLeftBtn("");
        setRightBtn("", 2130903127, this);
        editText.setTextColor(Color.GRAY);
        // Takes whatever text the field holds at start-up, so getParams has a keyword before any
        // search is run.
        keyword = editText.getText().toString();
        // 初始化刷新状态
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        // 设置滚动监听
        listView.setOnScrollListener(new MissionSearchScrollListener(this));

        // 初始化Adapter
        missionAdapter = new MissionAdapter(this);
        refreshListView.setAdapter(missionAdapter);
        // 手动
        mRefreshLayout.post(new MissionShowRefreshRunnable(this));
        // Two runnables are queued on the swipe layout, one for the next frame and one 200 ms
        // later. Both receive this activity.
        mRefreshLayout.postDelayed(new MissionRefreshRunnable(this), 200);

        //添加手动下拉刷新
        mRefreshLayout.setOnRefreshListener(new MissionRefreshListener(this));
        mRefreshLayout.setColorSchemeResources(2131558415, 2131558493);

        //清除输入框
        ivdele.setOnClickListener(new MissionClearSearchClickListener(this));
        editText.addTextChangedListener(new MissionSearchTextWatcher(this));
        editText.setOnKeyListener(new MissionSearchKeyListener(this));
    }


    private void initTabs() {
        middleView = new ViewMiddle(this);
        rightView = new ViewRight(this);
        leftView = new ViewLeft(this);
        otherView = new ViewOther(this);
    }

    /**
     * Closes the open drop-down, then finds the tab that owns mdata and renames it only when the
     * text differs. A view not in tabViews gives -1 and is ignored. Example:
     * setTabTitle(rightView, title) targets position 1, because setupExpandTabView added rightView
     * second.
     */
    final void setTabTitle(View mdata, String title) {
        expandTabView.closePopup();
        int position = indexOfTabView(mdata);
        if (position >= 0 && !expandTabView.getTitle(position).equals(title)) {
            expandTabView.setTitle(title, position);
        }
    }

    /**
     * Compares references, not equals, so only the exact view objects added in setupExpandTabView
     * match. Returns -1 when none matches.
     */
    private int indexOfTabView(View mdata) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == mdata) {
                return i;
            }
        }
        return -1;
    }

    private void setupExpandTabView() {

        // The add order fixes positions 0 to 3 as left, right, middle and other. setTitle below
        // and setTabTitle rely on this, so rightView is at 1 and middleView at 2.
        tabViews.add(leftView);
        tabViews.add(rightView);
        tabViews.add(middleView);
        tabViews.add(otherView);
        ArrayList<String> mData = new ArrayList<String>();
        // The first label is the located city, or 附近 when LocationHelper has none.
        mData.add(Tools.isNull(LocationHelper.getInstance().getCity()) ? "附近" : LocationHelper.getInstance().getCity());
        mData.add("全部分类");
        mData.add("智能排序");
        mData.add("筛选");

        expandTabView.setTitle(leftView.getShowText(), 0);
        expandTabView.setTitle(rightView.getShowText(), 1);
        expandTabView.setTitle(middleView.getShowText(), 2);
        expandTabView.setTitle(otherView.getShowText(), 3);
        // Runs after the titles are set and passes the labels and views in matching order.
        // setTabListeners then attaches the listeners.
        expandTabView.setValue(mData, tabViews);
        setTabListeners();
    }

    // 加载第一页
    final void loadFirstPage() {
        // Resets paging and asks postSwipeList for page 1, passing the swipe layout and the
        // empty-state view, so the list is refilled from the start.
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeList(this, UrlContents.MISSION_PATH, getParams(pageIndex, pageSize), mRefreshLayout, missionAdapter,
                responseType,
                true, false, tvNodata);
    }

    // 加载下一页
    private void loadNextPage() {
        // Advanced before the request once the current page has added rows, so the next call asks
        // for page 2, 3, and so on, and a failed page is asked for again. With pageSize 10, page 3
        // covers items 21 to 30.
        if (missionAdapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(this, UrlContents.MISSION_PATH, getParams(pageIndex, pageSize), refreshListView, missionAdapter,
                responseType, true, false, tvNodata);
    }

    /**
     * 搜索任务
     */
    final void searchMissions() {
        // Runs before keyword is re-read below, so it logs the keyword from before this call.
        MyLog.e("--------serachData--", "  key=" + keyword + "    missionType=" + missionType
                + "    qinzi=" + isFamily + "    intelligentSort=" + intelligentSort + "    day=" + findDate);
        pageIndex = 1;
        // An empty field clears keyword, so the search sends an empty keyword rather than the old
        // one.
        if (editText.getText().toString().isEmpty())
            keyword = "";
        else keyword = editText.getText().toString();
        // Shows the empty-state text up front when the list has no rows.
        if (missionAdapter.getCount() == 0){
            tvNodata.setVisibility(View.VISIBLE);
        }
        loading("搜索中。。。");
        // Unlike loadFirstPage, this call gets no list, adapter or layout, so
        // MissionSearchCallback has to handle the reply and any list update.
        HttpRequestManager.getInstance().postNoContext(UrlContents.MISSION_PATH, getParams(pageIndex, pageSize), true, false, new MissionSearchCallback(this));
    }

    /**
     * fastjson type token for ResponBean<MissionBean>, shared by both page loaders. As a field
     * initializer it is built when the activity is constructed, so it is ready before onCreate.
     */
    final TypeReference<ResponBean<MissionBean>> responseType = new MissionTypeReference(this);


    /********************************接口回调上下拉刷新等代码**************************************/

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up is the only paging trigger, because pull-down on this list does nothing.
        loadNextPage();
    }

    private void setTabListeners() {
        leftView.setOnSelectListener(new MissionDistrictSelectListener(this));
        rightView.setOnSelectListener(new MissionCategorySelectListener(this));
        middleView.setOnSelectListener(new MissionSortSelectListener(this));
        otherView.setOnSelectListener(new MissionFilterSelectListener(this));
    }


    /**
     * Starts from CommonParams defaults and adds the current filters. Both district keys are put
     * and the unused one is removed: with byDistrictName true only districtName is sent, otherwise
     * only districtId. The arguments shadow the fields of the same names, so the caller chooses
     * the page.
     */
    public Map<String, String> getParams(int pageIndex, int pageSize) {
        Map<String, String> params = CommonParams.getInstance().createParams();
        params.put("districtName", districtName);
        params.put("districtId", districtId);
        if (byDistrictName) {
            params.remove("districtId");
        } else {
            params.remove("districtName");
        }
        params.put("missionView.subject", keyword);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("missionType", missionType);
        params.put("isFamily", isFamily);
        params.put("intelligentSort", intelligentSort);
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("findDate", findDate);
        params.put("keywords", keyword);   //关键字搜索
        return params;

    }

    @Override
    public void onBackPressed() {

        // Closes an open drop-down before leaving. super.onBackPressed is not called; AppManager
        // finishes the activity instead.
        if (expandTabView.getPopupwindow() != null && expandTabView.getPopupwindow().isShowing()) {
            expandTabView.getPopupwindow().dismiss();
        }
        AppManager.getAppManager().finishActivity(this);
    }

    @OnItemClick(R.id.pull_refresh_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == this.listView) {

            Intent intent = new Intent(this, MissionActivity.class);
            // Position 0 is the header row that the pull-to-refresh list places before the data,
            // so the row is position - 1. Tapping position 1 opens item 0.
            MissionBean bean = missionAdapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            // When there is no bean, nothing is started.
            if (bean != null) {
                bundle.putString("missionId", String.valueOf(bean.getMissionId()));
                MyLog.e("missionId", "" + bean.getMissionId());
                bundle.putString("img", bean.getImages());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    @Override
    @OnClick({R.id.back, R.id.iv_more, R.id.et_search, R.id.tv_right_btn})
    public void onClick(View v) {
        // tv_right_btn is in the binding list but has no case, so taps on it have no effect here.
        switch (v.getId()) {
            case R.id.back:
                if (expandTabView.getPopupwindow() != null && expandTabView.getPopupwindow().isShowing()) {
                    expandTabView.getPopupwindow().dismiss();
                }
                AppManager.getAppManager().finishActivity(this);
                break;
            case R.id.iv_more:
                // While a drop-down is open, a tap here only closes it. The search runs on the
                // next tap, and only when the field has text.
                if (expandTabView.getPopupwindow() != null && expandTabView.getPopupwindow().isShowing()) {
                    expandTabView.getPopupwindow().dismiss();
                } else {
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        keyword = editText.getText().toString();
                        MyLog.e("--------key--", keyword);
                        searchMissions();
                    } else {
                        BaseApp.getInstance().showToast("搜索内容不能为空1");
                    }
                }
                break;
            case R.id.et_search:
                // Tapping the field only closes an open drop-down.
                if (expandTabView.getPopupwindow() != null && expandTabView.getPopupwindow().isShowing()) {
                    expandTabView.getPopupwindow().dismiss();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
