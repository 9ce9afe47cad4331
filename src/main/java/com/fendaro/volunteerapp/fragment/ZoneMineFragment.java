/*
 * Lists the posts at path for the current user, with pull-down refresh through a
 * SwipeRefreshLayout and pull-up paging through a PullToRefreshListView. Taps on the list start
 * login, reply, image and delete actions. path comes from the fragment arguments and serves both
 * as the request URL and as the cache key. onCreate reads it and registers a broadcast receiver
 * for the write action, which onDestroy unregisters. initData shows the login tip when no user id
 * is set; otherwise it shows cached rows for this user and requests every page loaded so far.
 * refreshData goes back to page 1 and loadMore asks for the next page, each with its own callback
 * class.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.netstate.NetworkUtils;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.ImageShowActivity;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.activity.ReplyActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Map;

/**
 * Pull-up on the list pages forward through onPullUpToRefresh; the pull-down method of this
 * listener is left empty.
 */
public class ZoneMineFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    /**
     * mRefreshLayout carries the pull-down spinner and its listener; refreshListView holds the
     * rows and reports pull-up.
     */
    @ViewInject(R.id.swipe_refreshlayout)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.refresh_listview)
    public PullToRefreshListView refreshListView;
    /**
     * Shown instead of mRefreshLayout when no user is set.
     */
    @ViewInject(R.id.rl_please_login)
    RelativeLayout loginTipLayout;
    ListView listView;
    /**
     * Request URL for every list call and key of the cached ResponBean in initData; null if no
     * arguments were given.
     */
    String path;
    @ViewInject(R.id.please_login_text)
    TextView loginTipText;
    /**
     * Opened with ACTION_VIEW when the login row is tapped and a user id is already set.
     */
    private final String casLoginUrl = "http://cas.volunteer.example/CAS_Server/login?service=http%3A%2F%2Fwww.volunteer.example%2Flogin%21doLoginCardNewCAS.do%3Fcas%3Dhttp%3A%2F%2Fwww.volunteer.example%2Flogin%21doLoginCardNewCAS.do%3FbackUrl%3Dhttp%3A%2F%2Fwww.volunteer.example%2F";
    GenericListAdapter<ZoneData> adapter;
    @ViewInject(R.id.no_data_layout)
    public TextView tvNodata;
    public BroadcastReceiver receiver;
    /**
     * Pages count from 1; pageIndex is the last page requested, and initData uses pageIndex *
     * pageSize to ask for all of them again.
     */
    final int pageSize = 10;
    int pageIndex = 1;
    /**
     * Keeps the full generic type ResponBean<ZoneData> for fastjson, which a class literal cannot
     * carry.
     */
    final TypeReference<ResponBean<ZoneData>> responseType = new TypeReference<ResponBean<ZoneData>>() {
    };
    ResponBean responseBean;

    public ZoneMineFragment() {
    }

    /**
     * path goes into the arguments Bundle, which onCreate reads back, so it is present again when
     * the framework re-creates the fragment.
     */
    public static ZoneMineFragment newInstance(String path) {
        ZoneMineFragment fragment = new ZoneMineFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        showTitle = false;
        View view = addTitle(R.layout.fragment_zone_mine);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Must come first: every injected field used below is filled by this call.
        ViewUtils.inject(this, view);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        adapter = new ZoneListAdapter(this, getActivity());
        refreshListView.setAdapter(adapter);
        // Both runnables go through the layout's message queue: the first after work already
        // queued, the second about 1000 ms later.
        mRefreshLayout.post(new ZoneRefreshRunnable(this));
        mRefreshLayout.postDelayed(new ZoneReloadRunnable(this), 1000);
        mRefreshLayout.setOnRefreshListener(new ZoneRefreshListener(this));
        listView.setOnScrollListener(new ZoneMineScrollListener(this));
        mRefreshLayout.setColorSchemeResources(R.color.color_theme, 2131558493);
        listView.setOnItemLongClickListener(new ZoneMineItemLongClickListener(this));
    }

    /**
     * Yes hands the post to ZoneMineDeleteClickListener; No goes to ZoneDismissListener.
     */
    void showDeleteDialog(final ZoneData zoneData) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.dialog_title);
        builder.setMessage("删除这条动态");
        builder.setPositiveButton(R.string.dialog_yes, new ZoneMineDeleteClickListener(this, zoneData));
        builder.setNegativeButton(R.string.dialog_no, new ZoneDismissListener(this));
        builder.create(true).show();
    }

    /**
     * Set just before each like request, to "0" by cancelLike and "1" by setLike, then copied into
     * the request by buildLikeParams.
     */
    String actionType;

    void cancelLike(final ZoneData zoneData, final TextView tv_likeNum) {
        actionType = "0";
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.COLLECTORLIKE_PATH, buildLikeParams(zoneData.getWeiboId(), actionType), false, false, new CollectCallback(this, tv_likeNum));
    }

    void deleteWeibo(final ZoneData zoneData) {
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.DELETWEIBO_PATH, buildParams(zoneData.getWeiboId()), false, false, new ZoneDeleteCallback(this, zoneData));
    }

    String likeUrl = "http://192.168.17.108:8080/VolunteerService/mobile/weibo/collectOrLikeWeibo.action?actionType=0&weiboId=281&userId=&currentUserId=&token=";

    @OnClick(R.id.ll_login)
    @Override
    public void onClick(View v) {
        // Rows are expected to carry their ZoneData as the view tag; for ll_login the tag is read
        // but not used, and casting a null tag succeeds.
        final ZoneData item = (ZoneData) v.getTag();
        switch (v.getId()) {
            case R.id.ll_login:
                Intent loginIntent;
                // Without a user id the in-app LoginActivity opens; with one, the CAS login page
                // opens in whatever app handles VIEW for that URL.
                if (Tools.isNull(BaseApp.getInstance().getCurrentUserId())) {
                    loginIntent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    loginIntent = new Intent();
                    loginIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(casLoginUrl);
                    loginIntent.setData(content_url);
                }
                startActivity(loginIntent);
                break;
            case R.id.tv_comment:
            case R.id.discuss_content_des:
                Intent intent = new Intent(getActivity(), ReplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("zoneData", item);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.discuss_pic:
                Intent shouIntent = new Intent(getActivity(), ImageShowActivity.class);
                // The largest picture present wins: original, then middle, then little; if all
                // three are null the activity starts with no "img" extra.
                if (!Tools.isNull(item.getPicOriginal())) {
                    shouIntent.putExtra("img", item.getPicOriginal());
                } else if (!Tools.isNull(item.getPicMiddle())) {
                    shouIntent.putExtra("img", item.getPicMiddle());
                } else if (!Tools.isNull(item.getPicLittle())) {
                    shouIntent.putExtra("img", item.getPicLittle());
                }
                startActivity(shouIntent);
                break;
            case R.id.zone_img_delete:
                // Deletes at once, with no confirmation dialog.
                deleteWeibo(item);
                break;
        }
    }

    /*
    * 自定义方法
    */
    void setLike(int weiboId, final TextView tv_likeNum) {
        actionType = "1";
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.COLLECTORLIKE_PATH, buildLikeParams(weiboId, actionType), false, false, new LikeCallback(this, tv_likeNum));
    }

    /**
     * Same fields as buildParams plus actionType, all added to the map from getBaseParams.
     */
    private Map<String, String> buildLikeParams(int weiboId, String actionType) {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("token", BaseApp.getInstance().getToken());
        params.put("weiboId", String.valueOf(weiboId));
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("actionType", actionType);
        return params;
    }

    private Map<String, String> buildParams(int weiboId) {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("token", BaseApp.getInstance().getToken());
        params.put("weiboId", String.valueOf(weiboId));
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return params;
    }


    /**
     * Listens on the activity for the "com.fendaro.volunteerapp.write" action; the matching
     * unregister is in onDestroy.
     */
    private void registerRefreshReceiver() {
        receiver = new ZoneRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fendaro.volunteerapp.write");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * The no-data text is set from the adapter before any response arrives, so it shows while the
     * adapter is still empty.
     */
    final void refreshData() {
        pageIndex = 1;
        if (adapter.getCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Asks for page 1 with pageSize rows, that is pageIndex "1" and pageSize "10".
            HttpRequestManager.getInstance().postRequest(getActivity(), path, getParmas(pageIndex, pageSize), true, false, new ZoneMineResponseCallback(this));

        } else {
            // When offline, the spinner is stopped here because no request is sent.
            BaseApp.getInstance().showToast(R.string.network_error);
            mRefreshLayout.setRefreshing(false);
        }
    }

    private void loadMore() {
        // The page number goes up only when the request is sent, so an offline try asks for the
        // same page next time.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            pageIndex++;
            HttpRequestManager.getInstance().postRequest(getActivity(), path, getParmas(pageIndex, pageSize), true, false, new ZoneMoreCallback(this));
        } else {
            // The offline message is posted 300 ms later through ZoneToastRunnable, and pageIndex
            // stays as it was.
            refreshListView.postDelayed(new ZoneToastRunnable(this), 300);
        }
    }

    /**
     * userId and currentUserId both carry the current user, so the request asks for that user's
     * own posts at the given page and size.
     */
    public Map<String, String> getParmas(int bePageIndex, int bePageSize) {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("token", BaseApp.getInstance().getToken());
        params.put("pageIndex", String.valueOf(bePageIndex));
        params.put("pageSize", String.valueOf(bePageSize));
        params.put("userId", BaseApp.getInstance().getCurrentUserId());
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return params;
    }

    @Override
    public void initData() {
        // With no user id the list is hidden and its spinner stopped, the login tip is shown and
        // the no-data text is hidden.
        if (Tools.isNull(BaseApp.getInstance().getCurrentUserId())) {
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout.setRefreshing(false);
            loginTipLayout.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
        } else {
            if (!Tools.isNull(BaseApp.getInstance().getCurrentUserId())) {
                //只读取当前帐号自己的缓存数据
                if (BaseApp.getInstance().getCurrentUserId().equals(BaseApp.getInstance().getCache())) {
                    // Cached rows are read from app config under path; a missing entry leaves the
                    // adapter as it was.
                    ResponBean cachedBean = (ResponBean) BaseApp.getAppConfig().getAsObject(path);
                    if (cachedBean != null) {
                        adapter.setItems(cachedBean.getDataList());
                        MyLog.e(cachedBean.getDataList().size() + "mCache.loadPath", cachedBean.getDataList().toString());
                    }
                }
            }
            mRefreshLayout.setVisibility(View.VISIBLE);
            loginTipLayout.setVisibility(View.GONE);
            // Asks again for every page loaded so far, in one page from the first, so the rows
            // replaced by ZoneLoadCallback keep all of them and loadMore goes on after them.
            HttpRequestManager.getInstance().postRequest(getActivity(), path, getParmas(1, pageIndex * pageSize), true, false, new ZoneLoadCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString("path");
        }
        // The receiver is tied to the fragment's own lifetime, not its view: it is registered once
        // here and removed in onDestroy.
        registerRefreshReceiver();
    }



    @OnItemClick(R.id.refresh_listview)
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the inner list count, and none while the adapter is empty.
        if (parent == listView && adapter.getCount() > 0) {
            // Subtracts one, so list position 1 maps to adapter item 0.
            final ZoneData item = adapter.getItem(position - 1);
            Intent intent = new Intent(getActivity(), ReplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("zoneData", item);
            intent.putExtras(bundle);
            startActivity(intent);
            // Passing zero for both animations starts ReplyActivity with no transition.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Does nothing; pull-down refresh is driven by the listener set on mRefreshLayout.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadMore();
    }




    @Override
    public void onResume() {
        super.onResume();
        // initData runs again on resume only while getIsFrist returns "isFrist".
        if((BaseApp.getInstance().getIsFrist()).equals("isFrist")){
            initData();
        }

        // With no account the list is hidden and the login tip shows "先登录哦！", whatever initData
        // has just done.
        if (Tools.isNull(BaseApp.getInstance().getAccount())) {
            mRefreshLayout.setVisibility(View.GONE);
            loginTipLayout.setVisibility(View.VISIBLE);
            loginTipText.setText("先登录哦！");
            tvNodata.setVisibility(View.GONE);
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after unregistering keeps a second onDestroy call from
        // unregistering again.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
