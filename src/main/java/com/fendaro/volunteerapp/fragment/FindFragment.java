/*
 * Shows a paged, searchable list of missions under a bar of four filter tabs. onCreateView injects
 * the views and wires the listeners in initViews, then builds the four tab views and registers
 * them with the ExpandTabView. Every request is built by getKeyWordParams, which reads the shared
 * filter fields (keyword, missionType, findDate, isFamily, intelligentSort, districtId) and the
 * current page counters, so those fields must be set before any load starts. Swiping down or
 * picking a tab reloads page one, pulling up loads the next page, and the search button sends a
 * separate request that FindSearchCallback handles.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.MissionAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.MissionBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.pup.view.ExpandTabView;
import com.fendaro.volunteerapp.pup.view.ViewLeft;
import com.fendaro.volunteerapp.pup.view.ViewMiddle;
import com.fendaro.volunteerapp.pup.view.ViewOther;
import com.fendaro.volunteerapp.pup.view.ViewRight;
import com.fendaro.volunteerapp.ui.activity.MissionActivity;
import com.fendaro.volunteerapp.ui.activity.SerachMissionActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * @ClassName: FindFragment
 * @Description: 找任务类
 */
public class FindFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {


    /**
     * The four filter tab views. createTabViews creates them, and it must run before setupTabs and
     * setTabListeners use them.
     */
    ViewLeft leftView;
    ViewRight rightView;
    ViewMiddle middleView;
    ViewOther otherView;


    @ViewInject(R.id.mlistview)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.srl_content)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.tv_empty)
    public TextView tvNodata;
    @ViewInject(R.id.et_search)
    public EditText editText;
    @ViewInject(R.id.lin)
    public LinearLayout invis;
    @ViewInject(R.id.iv_del)
    public ImageView ivdele;
    @ViewInject(R.id.expandtab_view)
    public ExpandTabView expandTabView;
    private ListView listView;
    private final String pageName = "FIND";
    final int pageSize = 10;
    /**
     * The page number sent with each request, counting from 1. loadFirstPage and searchMissions
     * set it back to 1, and loadNextPage may move it forward.
     */
    int pageIndex = 1;
    /**
     * Tab views in display order. A view's index in this list is the tab position that setTabTitle
     * passes to the ExpandTabView.
     */
    private ArrayList<View> tabViews = new ArrayList<View>();
    MissionAdapter adapter;
    /**
     * Stays null until searchMissions first runs. From then on it is sent as both the subject and
     * the keywords parameter.
     */
    private String keyword;
    ResponBean response;
    /**
     * These filter values are copied into every request by getKeyWordParams.
     */
    String missionType = "";
    String findDate = "0";
    String isFamily = "0";
    String intelligentSort = "";
    /**
     * Read once, when the fragment is constructed. Later changes to CommonParams.districtId do not
     * reach this instance.
     */
    String districtId = CommonParams.getInstance().districtId;


    /**
     * 初始化控件
     */
    private void initViews(View rootView) {
        // Must come first, because every @ViewInject field below stays null until this call fills
        // it.
        ViewUtils.inject(this, rootView);
        setCenter("发现");
        setLeftBtn("");
        setRightBtn("", R.mipmap.icon_personal, this);
        editText.setTextColor(Color.GRAY);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, false));
        adapter = new MissionAdapter(getActivity());
        refreshListView.setAdapter(adapter);
        // Posted so that the first page loads after the view is attached, not while onCreateView
        // is still running.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                loadFirstPage();
            }
        });
        // After 200 ms this turns the refresh spinner on, but only if it is not already
        // refreshing.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshLayout != null)
                    if (mRefreshLayout.isRefreshing() == false)
                        mRefreshLayout.setRefreshing(true);
            }
        }, 200);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.swiperefresh_color2);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The visibility is worked out from the text as it was before this edit. For
                // example, typing the first character into an empty box leaves the icon invisible
                // until the next change.
                ivdele.setVisibility(!s.toString().trim().isEmpty() ? View.VISIBLE
                        : View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivdele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the box. The keyword field keeps its last searched value until
                // searchMissions runs again.
                editText.setText("");
            }
        });
    }

    /**
     * 设置任务各种类别标题
     *
     * @param view
     * @param strShowText
     */
    void setTabTitle(View view, String strShowText) {
        // Closes the open popup first. The tab is renamed only when the view is registered and its
        // title actually differs.
        expandTabView.hidePopup();
        int position = indexOfTabView(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(strShowText)) {
            expandTabView.setTitle(strShowText, position);
        }
    }

    /**
     * 查找视图在tab中的位置，未找到返回-1
     *
     * @param searchView
     * @return
     */
    private int indexOfTabView(View searchView) {
        // Compares by identity (==), so only the exact instance added in setupTabs matches.
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == searchView) {
                return i;
            }
        }
        return -1;
    }

    private void createTabViews() {
        middleView = new ViewMiddle(getActivity());
        leftView = new ViewLeft(getActivity());
        rightView = new ViewRight(getActivity());
        otherView = new ViewOther(getActivity());
    }

    /**
     * 设置tab
     */
    private void setupTabs() {
        // The order here fixes tab positions 0 to 3 as left, right, middle and other. The setTitle
        // indices below must use the same order.
        tabViews.add(leftView);
        tabViews.add(rightView);
        tabViews.add(middleView);
        tabViews.add(otherView);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("附近");
        titles.add("全部分类");
        titles.add("智能排序");
        titles.add("筛选");

        expandTabView.setTitle(leftView.getShowText(), 0);
        expandTabView.setTitle(rightView.getShowText(), 1);
        expandTabView.setTitle(middleView.getShowText(), 2);
        expandTabView.setTitle(otherView.getShowText(), 3);

        expandTabView.setValue(titles, tabViews);
        setTabListeners();
    }

    @Override
    public void initData() {

    }

    /**
     * 加载第一页
     */
    final void loadFirstPage() {
        // Resets paging so that a refresh or filter change starts from the top. The response is
        // parsed with responseType and shown through the swipe layout, the adapter and the
        // empty-state view.
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeList(getActivity(),
                UrlContents.MISSION_PATH,
                getKeyWordParams(pageIndex, pageSize), mRefreshLayout,
                adapter, responseType, true, false, tvNodata);

    }

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Moves forward only when the adapter holds more items than the pages before the current
        // one. With pageSize 10 and pageIndex 2, 15 items (more than 10) move to page 3. Exactly
        // 10 items means page 2 added nothing, so page 2 is requested again.
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(getActivity(),
                UrlContents.MISSION_PATH,
                getKeyWordParams(pageIndex, pageSize), refreshListView,
                adapter, responseType, true,
                false, tvNodata);
    }

    /**
     * The response type passed to both list loads. It is created when the fragment is constructed
     * and holds a reference to this fragment.
     */
    final TypeReference<ResponBean<MissionBean>> responseType = new FindPageCallback(this);

    /**
     * 搜索任务
     */
    final void searchMissions() {
        loading("搜索中。。。");
        // Captures the keyword and resets the page before building the parameters, so the search
        // asks for page 1 of the new keyword.
        keyword = editText.getText().toString();
        pageIndex = 1;
        HttpRequestManager.getInstance().postRequest(getActivity(),
                UrlContents.MISSION_PATH, getKeyWordParams(pageIndex, pageSize), true, false, new FindSearchCallback(this));
        // Reads the adapter as it is when this line runs, not the result of the request sent just
        // above.
        if (adapter.getCount() > 0)
            tvNodata.setVisibility(View.GONE);
        else
            tvNodata.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rlayout_left, R.id.rlayout_right, R.id.et_search, R.id.tv_search})
    public void onClick(View v) {
        // Each handled click first closes an open tab popup. For rlayout_right and tv_search, that
        // dismissal is all the click does; the break skips the rest.
        switch (v.getId()) {
            case R.id.rlayout_right://搜索关键词
                if (expandTabView.getPopupwindow() != null) {
                    if (expandTabView.getPopupwindow().isShowing()) {
                        expandTabView.getPopupwindow().dismiss();
                        break;
                    }
                }
                startActivity(new Intent(getActivity(), SerachMissionActivity.class));
                break;
            case R.id.et_search:
                if (expandTabView.getPopupwindow() != null) {
                    if (expandTabView.getPopupwindow().isShowing()) {
                        expandTabView.getPopupwindow().dismiss();
                    }
                }
                break;
            case R.id.tv_search:
                if (expandTabView.getPopupwindow() != null) {
                    if (expandTabView.getPopupwindow().isShowing()) {
                        expandTabView.getPopupwindow().dismiss();
                        break;
                    }
                }
                // Empty text shows a toast instead. Text made only of spaces is not empty to
                // TextUtils.isEmpty, so it still triggers a search.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    searchMissions();
                } else
                    BaseApp.getInstance().showToast("请输入关键字");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run before setupTabs, because setupTabs uses the injected expandTabView.
        // The first load is only posted from initViews, so it runs after this method returns.
        View root = addTitle(R.layout.fragment_find);
        initViews(root);
        createTabViews();
        setupTabs();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Left empty; refreshing from the top is handled by the SwipeRefreshLayout instead.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();
    }

    /**
     * Starts from the shared base parameters and adds the filter and paging values as strings. For
     * example, page 2 sends "2" and pageSize sends "10".
     */
    public Map<String, String> getKeyWordParams(int pageIndex, int pageSize) {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("districtId", districtId);
        params.put("missionView.subject", keyword);//标题
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        params.put("missionType", missionType);
        params.put("isFamily", isFamily);
        params.put("intelligentSort", intelligentSort);
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("findDate", findDate);
        params.put("keywords", keyword);
        return params;
    }

    @OnItemClick(R.id.mlistview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reacts only to clicks on the list inside the pull-to-refresh view.
        if (parent == listView) {
            Intent intent = new Intent(getActivity(), MissionActivity.class);
            // Subtracts one for the header row that the pull-to-refresh ListView places at
            // position 0, so the first mission is at position 1.
            MissionBean missionBean = adapter.getItem(position - 1);
            Bundle bundle = new Bundle();
            bundle.putString("missionId", String.valueOf(missionBean.getMissionId()));
            MyLog.e("missionId", getClass().toString() + missionBean.getMissionId());
            bundle.putString("img", missionBean.getImages());
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * 初始化tab监听器
     */
    private void setTabListeners() {
        // Each tab selection renames its tab and reloads page 1 with the current filter fields.
        leftView.setOnSelectListener(new ViewLeft.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                setTabTitle(leftView, showText);
                loadFirstPage();
            }
        });

        rightView.setOnSelectListener(new ViewRight.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                setTabTitle(rightView, showText);
                loadFirstPage();
            }
        });
        middleView.setOnSelectListener(new ViewMiddle.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                setTabTitle(middleView, showText);
                loadFirstPage();
            }
        });
        otherView.setOnSelectListener(new ViewOther.OnSelectListener() {
            @Override
            public void getValue(String showText) {
                setTabTitle(otherView, showText);
                loadFirstPage();
            }
        });
    }

}
