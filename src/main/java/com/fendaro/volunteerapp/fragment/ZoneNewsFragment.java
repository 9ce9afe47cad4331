/*
 * Shows a paged list of zone posts (ZoneData) loaded from the path given at creation, ten rows per
 * request. Swipe-down reloads page one and pull-up loads later pages. Long-pressing one's own post
 * asks to delete it, tapping a row opens ReplyActivity, and onClick dispatches post actions by
 * view id. likeWeibo and unlikeWeibo post to one endpoint with action types 1 and 0. A receiver
 * registered in onCreate reloads page one when the write broadcast arrives and is unregistered in
 * onDestroy.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ZoneData;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.network.RequestListener;
import com.fendaro.volunteerapp.ui.ImageShowActivity;
import com.fendaro.volunteerapp.ui.activity.ReplyActivity;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Hashtable;
import java.util.Map;

/**
 * Receives pull events from refreshListView through OnRefreshListener2. Only pull-up does work,
 * because pull-down refresh belongs to the swipe layout.
 */
public class ZoneNewsFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    @ViewInject(R.id.swipe_container)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.refresh_list_view)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.tv_nodata)
    public TextView tvNodata;
    /**
     * Holds the last parsed reply of a delete, like or unlike request. Each such request
     * overwrites it.
     */
    ResponBean responBean;
    /**
     * Backs both the pull list and the swipe reload. Its row count also decides which page
     * loadNextPage asks for.
     */
    GenericListAdapter<ZoneData> adapter;
    public BroadcastReceiver receiver;
    ListView listView;
    /**
     * Set to 1 by likeWeibo and to 0 by unlikeWeibo just before the request that sends it.
     */
    String actionType;
    /**
     * Endpoint for the list, read from the arguments in onCreate. Both first-page and later-page
     * requests post to it.
     */
    private String path;
    /**
     * Fixed address passed to BaseApp.showDialog whenever a delete, like or unlike reply has
     * result code 0.
     */
    private final String casLoginUrl = "http://cas.volunteer.example/CAS_Server/login?service=http%3A%2F%2Fwww.volunteer.example%2Flogin%21doLoginCardNewCAS.do%3Fcas%3Dhttp%3A%2F%2Fwww.volunteer.example%2Flogin%21doLoginCardNewCAS.do%3FbackUrl%3Dhttp%3A%2F%2Fwww.volunteer.example%2F";

    /**
     * The anonymous subclass keeps ResponBean<ZoneData> available at runtime, so the list requests
     * can parse replies into that generic type.
     */
    final TypeReference<ResponBean<ZoneData>> typeReference = new TypeReference<ResponBean<ZoneData>>() {
    };
    final int pageSize = 10;
    /**
     * One-based number of the last page requested. Each reload path in this class resets it to 1.
     */
    int pageIndex = 1;

    /**
     * Stores path in the arguments bundle, which Android keeps across fragment re-creation.
     * onCreate reads it back.
     */
    public static ZoneNewsFragment newInstance(String path) {
        ZoneNewsFragment fragment = new ZoneNewsFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View v) {
        // This must run first, since injection fills the annotated view fields that every later
        // step uses.
        ViewUtils.inject(this, v);
        refreshListView.setOnRefreshListener(this);
        // The listeners and adapter positions below refer to this inner ListView, not the
        // pull-to-refresh wrapper.
        listView = refreshListView.getRefreshableView();
        adapter = new ZoneNewsAdapter(this, getActivity());
        refreshListView.setAdapter(adapter);

        // Posting defers setRefreshing until the layout is attached, so the indicator can show on
        // first display.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
        // Swipe-down restarts paging at page one before reloading.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                initData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // At the top, the swipe layout owns pull-down and the wrapper's pull is off.
                // Elsewhere the wrapper pulls from the end for paging and swipe is off, so the two
                // gestures never compete.
                if (firstVisibleItem == 0) {
                    mRefreshLayout.setEnabled(true);
                    refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

                } else {
                    refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    mRefreshLayout.setEnabled(false);

                }


            }
        });
        // Configure the refreshing colors
        mRefreshLayout.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Only logged-in users get the delete prompt, and only for posts whose userId
                // equals the current user id.
                if (Tools.isLogin(getActivity())) {

                    // The adapter index is the list position minus one, so position 1 maps to row
                    // 0.
                    final ZoneData selectData = adapter
                            .getItem(position - 1);
                    // Throws if getCurrentUserId returns null. The surrounding isLogin check comes first
                    // for that reason.
                    if (BaseApp.getInstance().getCurrentUserId().equals(
                            selectData.getUserId())) {

                        showDeleteDialog(selectData);
                    }
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }


    /**
     * 删除广场动态
     */
    void showDeleteDialog(final ZoneData selectData) {
        // Confirmation dialog: the positive button runs deleteWeibo with the chosen post, and the
        // negative button just closes it.
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setTitle(R.string.str_attion);
        builder.setMessage("删除这条动态");

        builder.setPositiveButton(R.string.str_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteWeibo(selectData);

                    }
                });
        builder.setNegativeButton(R.string.str_cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create(true).show();
    }

    /**
     * Common params plus token, post id and current user id, used by the delete request.
     */
    private Map<String, String> buildWeiboParams(int weiboId) {
        Map<String, String> map = CommonParams.getInstance().getParams();
        map.put("token", BaseApp.getInstance().getToken());
        map.put("weiboId", String.valueOf(weiboId));
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        return map;
    }

    /**
     * The same fields as buildWeiboParams plus actionType, which tells apart the two calls that
     * share COLLECTORLIKE_PATH.
     */
    private Map<String, String> buildActionParams(int weiboId, String actionType) {
        Map<String, String> map = CommonParams.getInstance().getParams();
        map.put("token", BaseApp.getInstance().getToken());
        map.put("weiboId", String.valueOf(weiboId));
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("actionType", actionType);
        return map;
    }

    /**
     * Posts the delete for one post. Result code 1 removes that row from the adapter, code 0 opens
     * the login dialog, and any parsed reply shows its message. showContent runs on both success
     * and failure, and onFinish hides the progress bar.
     */
    void deleteWeibo(final ZoneData data) {
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.DELETWEIBO_PATH,
                buildWeiboParams(data.getWeiboId()), false, false, new RequestListener() {

                    @Override
                    public void onSucceed(int what, com.d.a.f.q<String> response) {

                        try {
                            responBean = JSONObject.parseObject(response.e(),
                                    ResponBean.class);

                            if (null != responBean) {
                                BaseApp.getInstance().showToast(responBean.getMsg());

                                if (responBean.getResultCode() == 1) {

                                    // The row is removed in place without a reload and pageIndex
                                    // is unchanged, but the lower row count feeds loadNextPage's
                                    // check.
                                    adapter.removeObject(data);

                                } else if (responBean.getResultCode() == 0) {


                                    BaseApp.getInstance().showDialog(getActivity(),
                                            casLoginUrl);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This runs even when parsing threw, since the catch only prints the stack
                        // trace.
                        showContent();
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         Exception exception, int responseCode, long networkMillis) {

                        showContent();
                    }

                    @Override
                    public void onFinish(int what) {
                        disProgressBar();
                    }
                });
    }

    /**
     * Reload trigger from elsewhere in the app: the broadcast action
     * com.fendaro.volunteerapp.write resets paging to page one and calls initData. The receiver is
     * registered on the host activity, so it has to be unregistered in onDestroy.
     */
    private void registerWriteReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Comparing from the constant side means a null action simply does nothing.
                if ("com.fendaro.volunteerapp.write".equals(action)) {
                    pageIndex = 1;
                    initData();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fendaro.volunteerapp.write");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * Pull-up is the only wrapper gesture the scroll listener enables (PULL_FROM_END), so later
     * pages are loaded here.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();
    }

    /**
     * pageIndex goes up only once the current page has added rows, so a page whose load failed is
     * asked for again.
     */
    private void loadNextPage() {
        // Worked numbers: after page 1 brings 10 rows, 10 > 0 moves pageIndex to 2. If page 2 then
        // adds nothing, 10 > 10 fails and page 2 is asked for again. With an empty list, 0 > 0
        // fails and page 1 is requested.
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        // The wrapper, adapter, type reference and tvNodata all go to postPullList, which handles
        // the reply. This class gets no callback for it.
        HttpRequestManager.getInstance().postPullList(getActivity(), path, getParmas(pageIndex, pageSize), refreshListView, adapter, typeReference, true, false, tvNodata);

    }

    /**
     * Builds only the two paging fields as decimal strings; for example, page 3 of size 10 gives
     * pageIndex 3 and pageSize 10.
     */
    public Map<String, String> getParmas(int pageIndex, int pageSize) {

        Map<String, String> map = new Hashtable<>();
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        return map;
    }

    @Override
    public void initData() {
        pageIndex = 1;
        // pageIndex is reset here as well as by the callers, so calling initData alone restarts
        // paging. The request passes the cache key ZoneNews.
        HttpRequestManager.getInstance().postSwipeListWithCache(getActivity(), path, getParmas(pageIndex, pageSize), mRefreshLayout, adapter, typeReference, true, false, tvNodata, "ZoneNews");

    }

    @OnClick(R.id.share_img)
    @Override
    public void onClick(View v) {
        Intent intent;
        // Every branch relies on the clicked view carrying its ZoneData as its tag. Any other tag
        // type makes this cast throw ClassCastException.
        final ZoneData selectData = (ZoneData) v.getTag();
        switch (v.getId()) {
            case R.id.delete_img: // 删除动态
                // This deletes straight away, without the confirmation dialog, when a user is
                // logged in.
                if (Tools.isLogin(getActivity())) {
                    deleteWeibo(selectData);
                }
                break;

            case R.id.tvComment:
            case R.id.llContent: // 回复或评论
                intent = new Intent(getActivity(), ReplyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("zoneData", selectData);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

            case R.id.filterimagview: // 查看图片
                // If all three picture fields are empty, ImageShowActivity starts without an img
                // extra.
                intent = new Intent(getActivity(), ImageShowActivity.class);
                // 优先使用原图，其次中图、小图
                if (!Tools.isNull(selectData.getPicOriginal())) {
                    intent.putExtra("img", selectData.getPicOriginal());
                } else if (!Tools.isNull(selectData.getPicMiddle())) {
                    intent.putExtra("img", selectData.getPicMiddle());
                } else if (!Tools.isNull(selectData.getPicLittle())) {
                    intent.putExtra("img", selectData.getPicLittle());
                }
                startActivity(intent);

                break;
            default:
                break;

        }

    }

    /**
     * Sends action type 1 for the given post id. Result code 1 rewrites likeSplit with the
     * returned like count, code 0 opens the login dialog, and any parsed reply shows its message.
     * For example, a count of "5" shows 点赞（5）.
     */
    void likeWeibo(int weiboId, final TextView likeSplit) {
        actionType = "1";
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.COLLECTORLIKE_PATH,
                buildActionParams(weiboId, actionType), false, false, new RequestListener() {

                    @Override
                    public void onSucceed(int what, com.d.a.f.q<String> response) {

                        try {
                            responBean = JSONObject.parseObject(response.e(),
                                    ResponBean.class);

                            if (null != responBean) {
                                if (responBean.getResultCode() == 1) {
                                    // Shows the server's new like count; "0" gives the bare label.
                                    likeSplit.setText("0".equals(responBean.getLikeCount()) ? "点赞"
                                            : "点赞（" + responBean.getLikeCount() + "）");

                                } else if (responBean.getResultCode() == 0) {

                                    BaseApp.getInstance().showDialog(
                                            getActivity(), casLoginUrl);

                                }

                                BaseApp.getInstance().showToast(
                                        responBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        showContent();
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         Exception exception, int responseCode, long networkMillis) {

                        showContent();
                    }

                    @Override
                    public void onFinish(int what) {
                        disProgressBar();
                    }
                });
    }

    /**
     * Takes the whole ZoneData but sends only its weibo id, with action type 0. The reply is
     * handled as in likeWeibo except for the label text.
     */
    void unlikeWeibo(final ZoneData data, final TextView likeSplit) {
        actionType = "0";
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.COLLECTORLIKE_PATH,
                buildActionParams(data.getWeiboId(), actionType), false, false, new RequestListener() {

                    @Override
                    public void onSucceed(int what, com.d.a.f.q<String> response) {

                        try {
                            responBean = JSONObject.parseObject(response.e(),
                                    ResponBean.class);

                            if (null != responBean) {

                                if (responBean.getResultCode() == 1) {

                                    // Shows the server's new collect count; "0" gives the bare label.
                                    likeSplit.setText("0".equals(responBean.getLikeCount()) ? "收藏"
                                            : "收藏（" + responBean.getLikeCount() + "）");

                                } else if (responBean.getResultCode() == 0) {

                                    BaseApp.getInstance().showDialog(
                                            getActivity(), casLoginUrl);

                                }

                                BaseApp.getInstance().showToast(
                                        responBean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        showContent();
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag,
                                         Exception exception, int responseCode, long networkMillis) {

                        showContent();
                    }

                    @Override
                    public void onFinish(int what) {
                        disProgressBar();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // path stays null when no arguments were set, for example when the fragment was built
            // without newInstance.
            path = getArguments().getString("path");
        }
        // Registering here ties the receiver's lifetime to onCreate through onDestroy rather than
        // to the view.
        registerWriteReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // showTitle is cleared before addTitle builds the layout.
        showTitle = false;
        View v = addTitle(R.layout.fragment_news);
        // initViews needs the inflated root, so it runs after addTitle.
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second call from unregistering twice, which would throw
        // IllegalArgumentException.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns the swipe indicator off each time the fragment resumes.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 点击评论跳转到详细页面
     */
    @OnItemClick(R.id.refresh_list_view)
    public void onItemClick(AdapterView<?> adapterView, View v,
                            int position, long arg3) {
        // The listView check ignores clicks from other adapter views, and the count check keeps
        // the position-minus-one lookup away from an empty adapter.
        if (adapterView == listView && adapter.getCount() > 0) {

            // The one-row offset matches the long-press handler: list position 1 is adapter row 0.
            ZoneData data = adapter.getItem(position - 1);

            Intent intent = new Intent(getActivity(), ReplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("zoneData", data);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

}
