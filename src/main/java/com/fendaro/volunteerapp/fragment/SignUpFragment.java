/*
 * Lists the flights available for a mission on one date and lets the user submit a sign-up for
 * exactly one of them. Its arguments supply "date", "missionId" and "fragment_id". The host must
 * be SignUpActivity, whose refresh layout this fragment drives. Loading starts from onRefresh, or
 * from becoming visible with an empty list, and runs through loadFlights, whose callback fills the
 * adapter. commit reads the selected flights and sends the sign-up request.
 */
package com.fendaro.volunteerapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.adapter.GenericListAdapter;
import com.fendaro.volunteerapp.bean.BaseResponse.FlightsInfo;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.activity.Refreshable;
import com.fendaro.volunteerapp.ui.activity.SignUpActivity;
import com.fendaro.volunteerapp.ui.activity.SignUpCommitter;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.LinkedList;

public class SignUpFragment extends BaseFragment implements SignUpCommitter, Refreshable, PullToRefreshBase.OnRefreshListener2 {

    public static SignUpFragment getInstance() {
        SignUpFragment fragment = new SignUpFragment();

        return fragment;
    }

    SwipeRefreshLayout refreshView;
    @ViewInject(R.id.pull_refresh_list)
    public PullToRefreshListView mRefreshListView;
    GenericListAdapter<FlightsInfo> flightAdapter;
    @ViewInject(2131624476)
    public RelativeLayout layout;
    LinkedList<SelectedFlight> selectedFlights;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_flight, container, false);
        ViewUtils.inject(this, v);
        // The cast means any other host activity fails here. The spinner shown in onRefresh
        // belongs to the activity.
        refreshView = ((SignUpActivity) getActivity()).getRefreshView();
        initListView();
        return v;
    }

    private void initListView() {
        mRefreshListView.setOnRefreshListener(this);
        // Pull gestures are off. Further rows come through the scroll listener attached on the
        // first refresh.
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Holds the flights the user has picked; commit accepts only a list of size one.
        selectedFlights = new LinkedList<>();
        flightAdapter = new SignUpAdapter(this, getActivity());
        mRefreshListView.setAdapter(flightAdapter);
    }

    private boolean firstLoad = true;

    /**
     * Shows the activity's spinner and loads flights. firstLoad makes sure the scroll listener is
     * attached only once across repeated refreshes.
     */
    @Override
    public void onRefresh() {
        refreshView.setRefreshing(true);
        if (firstLoad) {
            mRefreshListView.setOnScrollListener(new SignUpScrollListener(this));
            firstLoad = false;
        }
        loadFlights();
    }

    /**
     * Sends a GET carrying the date and mission id from the arguments plus the current user id as
     * query values.
     */
    private void loadFlights() {
        String url = UrlContents.GET_SIGN_UP_FLIGHTS_LIST + "?flightDate=" +
                getArguments().getString("date") + "&missionId="
                + getArguments().getString("missionId")
                + "&currentUserId=" + BaseApp.getInstance().getCurrentUserId();
        MyLog.e("SignUpFragment@debug-url:", url);
        HttpRequestManager.getInstance().getRequest(getActivity(), url, false, false, new SignUpCallback(this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadFlights();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Becoming visible loads only when fragment_id is non-zero and the list is still
            // empty, so returning to a filled page does not reload it.
            if (getArguments().getInt("fragment_id") != 0)
                if (flightAdapter.getCount() == 0) onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initData() {

    }

    public void out(int i) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * No selection shows "还未选择班次", and more than one shows "只能提交一个班次". Only a single selection
     * sends the sign-up GET with its flight id, the user id and the mission id.
     */
    @Override
    public void commit() {
        if (selectedFlights.size() == 0) {
            BaseApp.getInstance().showToast("还未选择班次");
        } else if (selectedFlights.size() >1) {
            BaseApp.getInstance().showToast("只能提交一个班次");
        } else {
            String url = UrlContents.SIGN + "?flightId=" + selectedFlights.get(0).flightId + "&currentUserId=" +
                    BaseApp.getInstance().getCurrentUserId() + "&missionId=" + getArguments().getString("missionId");
            MyLog.e("debug-提交:", url);
            HttpRequestManager.getInstance().getRequest(getActivity(), url, false, false, new SubmitCallback(SignUpFragment.this));
        }
    }
}
