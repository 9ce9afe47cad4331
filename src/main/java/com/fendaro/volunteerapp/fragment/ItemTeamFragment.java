/*
 * Lists team records for one selectType tab, ten per page, and lets a manager open, pass or reject
 * each team. initData loads page 1 through a cached swipe request, and a pull-up calls
 * loadNextPage. Both build their query with the six-argument getPamras and share the adapter,
 * typeReference and tvNum. Audits from the row buttons or the dialog go through auditTeam, which
 * posts the team id with a pass or nopass state. Unlike the register list, the list query also
 * carries startDate and endDate.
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
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;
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

public class ItemTeamFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Each numeric id must name a view inside the inflated layout, or injection leaves that field
     * null.
     */
    @ViewInject(2131624448)
    public SwipeRefreshLayout mRefreshLayout;
    @ViewInject(2131624449)
    public PullToRefreshListView refreshListView;
    @ViewInject(2131624450)
    public TextView tvNum;

    private final int pageSize = 10;
    GenericListAdapter<TeamData> adapter;
    ListView listView;
    String selectType;
    private String teamName;
    private String teamAdminName;
    /**
     * Page last requested: initData sets it to 1, and loadNextPage moves it on only after a page
     * returns rows.
     */
    private int pageIndex;
    private String mobile;
    private String idcardCode;
    /**
     * getPamras sends startDate and endDate with every list request, taken from these fields
     * rather than from its parameters.
     */
    private String startDate;
    private String endDate;
    ResponBean responseBean;
    /**
     * Keeps ResponBean<TeamData> at runtime so both list requests can parse their replies into
     * team records.
     */
    final TypeReference<ResponBean<TeamData>> typeReference = new TypeReference<ResponBean<TeamData>>() {
    };

    /**
     * selectType is kept in the arguments, which survive when the fragment is recreated.
     */
    public static ItemTeamFragment newInstance(String selectType) {
        ItemTeamFragment fragment = new ItemTeamFragment();
        Bundle b = new Bundle();
        b.putString("selectType", selectType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectType = getArguments().getString("selectType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_manager_setviewpage, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ViewUtils.inject(this, view);
        // Injection runs first so the fields below are set; the host must be a
        // RegisterManageActivity for the cast that registers the search listener.
        adapter = new ItemTeamAdapter(this, getActivity());
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        refreshListView.setAdapter(adapter);
        ((RegisterManageActivity) getActivity()).setShowTeamterListener(new ItemTeamSearchListener(this));
        // 为SwipeRefreshLayout设置监听事件
        mRefreshLayout.post(new ItemTeamShowRefreshRunnable(this));
        // The runnable posted above runs only after initView returns, so this listener and the
        // colours are already set by then.
        mRefreshLayout.setOnRefreshListener(new ItemTeamRefreshListener(this));
        // 为刷新动画控件设置颜色
        mRefreshLayout.setColorSchemeResources(R.color.green_base, R.color.blue);
        listView.setOnScrollListener(new ItemTeamScrollListener(this));
        listView.setOnItemLongClickListener(new ItemTeamLongClickListener(this));
    }

    @OnItemClick(2131624449)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listView) {
            if (adapter.getCount() > 0) {
                // position - 1 skips the pull-to-refresh header row, so position 1 is adapter item
                // 0.
                TeamData teamData = adapter.getItem(position - 1);
                Intent intent = new Intent(getActivity(), RegisterInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("TeamData", teamData);
                intent.putExtras(b);
                startActivity(intent);
            }
        }
    }

    //弹出的Dialog
    void showAuditDialog(final TeamData teamData) {
        // As in the register list, the dialog is shown before its window gets the custom layout;
        // ok carries the reject label and ItemTeamNoPassListener, and no carries the pass label
        // and ItemTeamPassListener.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_processing_end, null);
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(layout);
        TextView titile = (TextView) layout.findViewById(R.id.name);
        titile.setText("请选择！");
        Button endService = (Button) layout.findViewById(R.id.ok);
        endService.setText("不通过审核");
        endService.setOnClickListener(new ItemTeamNoPassListener(this, dialog, teamData));
        Button cancle = (Button) layout.findViewById(R.id.no);
        cancle.setText("通过审核");
        cancle.setOnClickListener(new ItemTeamPassListener(this, dialog, teamData));
        ImageView img = (ImageView) layout.findViewById(R.id.cancle);
        img.setOnClickListener(new ItemTeamCancelListener(this, dialog));
    }

    void auditTeam(TeamData teamData, String state) {
        // String.valueOf turns the team id into a map value; ItemTeamResultCallback gets the
        // reply.
        HttpRequestManager.getInstance().postRequest(getActivity(), UrlContents.MANAGER_CHEAK_PATH,
                getPamras(String.valueOf(teamData.getTeamid()), state), false, true, new ItemTeamResultCallback(this));
    }

    private void loadNextPage() {
        // With 10 rows on page 1, 10 > 0 moves to page 2. With still 10 rows on page 2, 10 > 10
        // fails and page 2 is requested again. An empty first page repeats page 1.
        if (adapter.getCount() > (pageIndex - 1) * pageSize) {
            pageIndex++;
        }
        HttpRequestManager.getInstance().postPullList(getActivity(), UrlContents.TEAM_MANAGER_PATH, getPamras(pageIndex, pageSize,
                teamName, teamAdminName, mobile, idcardCode), refreshListView, adapter, typeReference, true, false, tvNum);
    }

    @Override
    public void onClick(View v) {
        // The team comes from the view's tag. tv_cancel opens the details screen with the team
        // under "TeamData" and does not audit it. An unmatched id does nothing.
        TeamData teamData = (TeamData) v.getTag();
        switch (v.getId()) {
            case R.id.tv_pass:
                auditTeam(teamData, "pass");
                break;
            case R.id.tv_cancel:
                Intent intent = new Intent(getActivity(), RegisterInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("TeamData", teamData);
                intent.putExtras(b);
                startActivity(intent);
                break;
            case R.id.tv_no_pass:
                auditTeam(teamData, "nopass");
                break;
        }
    }

    public Map<String, String> getPamras(int pageIndex, int pageSize, String teamName, String teamAdminName, String mobile, String idcardCode) {
        // The server keys here are lowercase teamname and teamadminname; any filter still null is
        // put as a null value.
        Map<String, String> map = CommonParams.getInstance().getParams();
        map.put("districtId", CommonParams.getInstance().districtId);
        map.put("teamname", teamName);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamadminname", teamAdminName);
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("token", BaseApp.getInstance().getToken());
        map.put("mobile", mobile);
        map.put("idcardCode", idcardCode);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("selectType", selectType);
        return map;
    }

    public Map<String, String> getPamras(String teamId, String state) {
        // The audit body sends teamid and state with the current user and token, and no paging.
        Map<String, String> map = CommonParams.getInstance().getParams();
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("teamid", teamId);
        map.put("token", BaseApp.getInstance().getToken());
        map.put("state", state);
        return map;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadNextPage();
    }

    /**
     * A pull-down on the list does nothing; page 1 is reloaded only through initData.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }


    @Override
    public void initData() {
        // The cache key joins selectType with "ItemTeam", keeping each tab's cached teams apart
        // from the register lists.
        pageIndex = 1;
        HttpRequestManager.getInstance().postSwipeListWithCache(getActivity(), UrlContents.TEAM_MANAGER_PATH, getPamras(pageIndex, pageSize,
                teamName, teamAdminName, mobile, idcardCode), mRefreshLayout, adapter, typeReference, true, false, tvNum, selectType + "ItemTeam");
    }
}
