/*
 * Lists registration records for one selectType tab, ten per page, and lets a manager open, pass
 * or reject each record. initData loads page 1 through a cached swipe request. A pull-up on the
 * list calls loadNextPage for later pages. Both build their query with the paged getPamras and
 * share the adapter, typeReference and tvNum. Audits from the row buttons in onClick or from the
 * dialog built by showAuditDialog go through auditRegister, which posts the record's userId with a
 * pass or nopass state.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.RegisterInfoActivity;
import com.fendaro.volunteerapp.ui.activity.RegisterManageActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.util.Map;

public class ItemRegisterFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    @ViewInject(R.id.swipe_a)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(R.id.refresh_listview)
    public PullToRefreshListView refreshListView;
    @ViewInject(R.id.num)
    public TextView tvNum;

    /**
     * Rows per request; loadNextPage also uses it to tell whether rows beyond the earlier pages
     * have arrived.
     */
    final int pageSize = 10;
    GenericListAdapter<RgisterData> adapter;
    ListView listView;
    String selectType;
    private String username;
    private String idcardCode;
    private String mobile;
    /**
     * Page last requested. initData resets it to 1 and loadNextPage increments it before
     * sending, so a pull-up after a refresh asks for page 2.
     */
    int pageIndex;
    ResponBean responseBean;
    /**
     * The first onRefresh sets this to false, so the scroll listener is swapped for
     * ItemRegisterScrollListener just once.
     */
    private boolean firstLoad = true;
    /**
     * The anonymous subclass keeps the generic type ResponBean<RgisterData> at runtime, which a
     * plain Class object cannot carry; the same instance is passed to both list requests.
     */
    final TypeReference<ResponBean<RgisterData>> typeReference = new TypeReference<ResponBean<RgisterData>>() {
    };

    /**
     * selectType goes into the fragment arguments, which Android restores when it recreates the
     * fragment; onCreate reads it back from there.
     */
    public static ItemRegisterFragment newInstance(String selectType) {
        ItemRegisterFragment fragment = new ItemRegisterFragment();
        Bundle b = new Bundle();
        b.putString("selectType", selectType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments selectType stays null, is sent as a null value in every list request,
        // and turns the cache key into "nullItemRegister".
        if (getArguments() != null) {
            selectType = getArguments().getString("selectType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_manager_setviewpage, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Injection must run first, because every @ViewInject field used below is null until it
        // does.
        ViewUtils.inject(this, view);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        adapter = new RegisterAdapter(this, getActivity());
        // The posted runnable runs on the UI thread only after initView returns; it and the
        // runnable posted further down run in the order they were posted.
        mRefreshLayout.post(new StartRefreshRunnable(this));
        // The host must be a RegisterManageActivity, or the cast that follows throws
        // ClassCastException; the search listener it receives is bound to this fragment.
        refreshListView.setAdapter(adapter);
        ((RegisterManageActivity) getActivity()).setShowRegidterListener(new ItemRegisterSearchListener(this));
        listView.setOnScrollListener(new RegisterScrollListener(this));
        // 为SwipeRefreshLayout设置监听事件
        mRefreshLayout.setOnRefreshListener(new ItemRegisterRefreshListener(this));
        // 为刷新动画控件设置颜色
        mRefreshLayout.post(new ItemRegisterShowRefreshRunnable(this));
        mRefreshLayout.setColorSchemeResources(R.color.green_base, R.color.blue);
        listView.setOnItemLongClickListener(new ItemRegisterLongClickListener(this));
    }

    @OnItemClick(R.id.refresh_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent check ignores clicks from any other list, and the count check avoids reading
        // an empty adapter.
        if (parent == listView) {
            if (adapter.getCount() > 0) {
                // position also counts the header row that the pull-to-refresh list puts ahead of
                // the adapter rows, so position 1 maps to adapter item 0.
                RgisterData rgisterData = adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), RegisterInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("RgisterData", rgisterData);
                intent.putExtras(b);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //弹出的Dialog
    void showAuditDialog(final RgisterData rgisterData) {
        // The dialog is shown before its window gets the custom layout, because an AlertDialog
        // builds its own content when shown and would replace a layout set earlier.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_processing_end, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView titile = (TextView) layout.findViewById(R.id.name);
        titile.setText("请选择！");
        // The button with id ok carries the reject label and ItemRegisterNoPassListener, while the
        // one with id no carries the pass label and ItemRegisterPassListener.
        Button endService = (Button) layout.findViewById(R.id.ok);
        endService.setText("不通过审核");
        endService.setOnClickListener(new ItemRegisterNoPassListener(this, dialog, rgisterData));
        Button cancle = (Button) layout.findViewById(R.id.no);
        cancle.setText("通过审核");
        cancle.setOnClickListener(new ItemRegisterPassListener(this, dialog, rgisterData));
        ImageView img = (ImageView) layout.findViewById(R.id.cancle);
        img.setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    void auditRegister(RgisterData rgisterData, String state) {
        // state is the literal "pass" or "nopass"; AuditResultCallback gets the reply.
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.REG_CHEAK_PATH, getPamras(rgisterData.getUserId(), state), false, true,
                new AuditResultCallback(this));
    }

    private void loadNextPage() {
        // Advances only when the adapter holds more rows than the earlier pages. On page 1 with 10
        // rows, 10 > 0 moves to page 2. Back on page 2 with still 10 rows, 10 > 10 fails, so page
        // 2 is asked for again. An empty first page repeats page 1.
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(getActivity(), UrlContents.REG_MANAGER_PATH, getPamras(pageIndex,
                pageSize, username, idcardCode, mobile), refreshListView, adapter, typeReference, true, false, tvNum);
    }


    // 设置参数
    public Map<String, String> getPamras(int pageIndex, int pageSize, String username, String idcardCode, String mobile) {
        // Adds district, paging, current user, token, the three search filters and selectType to
        // the common parameters; any filter that is still null is put as a null value.
        Map<String, String> map = CommonParams.getInstance().getParams();
        map.put("districtId", CommonParams.getInstance().districtId);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("token", BaseApp.getInstance().getToken());
        map.put("username", username);
        map.put("idcardCode", idcardCode);
        map.put("mobile", mobile);
        map.put("selectType", selectType);
        return map;
    }

    public Map<String, String> getPamras(String userId, String state) {
        // The audit body carries only the current user, token, the audited userId and the state,
        // with no paging or filters.
        Map<String, String> map = CommonParams.getInstance().getParams();
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("userId", userId);
        map.put("token", BaseApp.getInstance().getToken());
        map.put("state", state);
        return map;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();
    }

    /**
     * A pull-down on the list does nothing; a reload from page 1 goes through onRefresh and
     * initData instead.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    public void onRefresh() {
        // 显示刷新动画
        mRefreshLayout.setRefreshing(true);
        // Only the first call swaps the scroll listener; later calls just show the spinner and
        // reload page 1.
        if (firstLoad) {
            listView.setOnScrollListener(new ItemRegisterScrollListener(this));
            firstLoad = false;
        }
        initData();
    }

    @Override
    public void onClick(View v) {
        // The record comes from the clicked view's tag, so row buttons must carry their
        // RgisterData; check_tv opens the same details screen as a row click, and an unmatched id
        // does nothing.
        RgisterData rgisterData = (RgisterData) v.getTag();
        switch (v.getId()) {
            case R.id.pass_tv:
                auditRegister(rgisterData, "pass");
                break;
            case R.id.check_tv:
                Intent intent = new Intent(getActivity(), RegisterInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("RgisterData", rgisterData);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.no_pass_tv:
                auditRegister(rgisterData, "nopass");
                break;
        }
    }

    @Override
    public void initData() {
        // The cache key joins selectType with "ItemRegister", so each tab caches its list apart
        // from the other tabs and from the team lists keyed with "ItemTeam".
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeListWithCache(getActivity(), UrlContents.REG_MANAGER_PATH, getPamras(pageIndex,
                pageSize, username, idcardCode, mobile), mRefreshLayout, adapter, typeReference, true, false, tvNum, selectType + "ItemRegister");
    }
}
