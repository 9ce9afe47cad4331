/*
 * Hosts the shift sign-up screen for one mission, whose id comes from the launching intent as
 * "missionId". onCreate injects the views first and then posts the mission id to
 * GET_SIGN_UP_FLIGHTS through loadFlights. loadSignStatus sends a separate GET for the same user
 * and mission. The submit button and the swipe refresh are forwarded to currentFragment: it must
 * implement SignUpCommitter to submit, and it is refreshed only when it implements Refreshable.
 * The more button opens CalendarActivity with the known dates.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseData;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.fragment.BaseFragment;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class SignUpActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(R.id.tablayout)
    public TabLayout mTabLayout;

    @ViewInject(R.id.tv_more)
    public TextView mTvMore;

    @ViewInject(R.id.pull_refresh_scrollview)
    public SwipeRefreshLayout mRefefreshView;

    @ViewInject(R.id.ll_parent)
    public RelativeLayout layout;

    @ViewInject(R.id.viewpager)
    public ViewPager mViewPager;

    ArrayList<String> dateList;

    android.support.v4.app.FragmentPagerAdapter pagerAdapter = new SignUpPagerAdapter(this,
            getSupportFragmentManager());

    ArrayList<String> tabTitles;

    ArrayList<BaseFragment> fragments;

    BaseData.SignUpDateBean signUpDateBean;


    /**
     * Reads the extra on every call, so it returns null when the launching intent carried no
     * "missionId".
     */
    final String getMissionId() {
        return getIntent().getStringExtra("missionId");
    }

    private void showConfirmDialog(String message) {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.setTitle(R.string.prompt);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.sure, new SignUpConfirmClickListener(this));
        dialog.setNegativeButton(R.string.cancle, new SignUpDismissClickListener(this));
        dialog.create(true).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initView();
        loadFlights();
    }

    /**
     * Stays null until something assigns it; while it is null, the submit button only shows a
     * toast.
     */
    BaseFragment currentFragment;

    private void initView() {
        ViewUtils.inject(this);
        setCenter("报名班次");
        setLeftBtn("");
        fragments = new ArrayList<BaseFragment>();
        loading("稍等。。。");
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mRefefreshView.setOnRefreshListener(this);
        mViewPager.setOnTouchListener(new SignUpTouchListener(this));
    }

    private void loadFlights() {
        HttpRequestManager.getInstance().postRequest(this,
                UrlContents.GET_SIGN_UP_FLIGHTS, buildParams(), false, false,
                new SignUpDataCallback(this));
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new Hashtable<String, String>();
        // Hashtable rejects null values, so a missing "missionId" extra makes this put throw
        // NullPointerException.
        params.put("missionId", getMissionId());

        return params;
    }

    final void loadSignStatus() {
        // Builds a GET URL whose query carries the current user id and the mission id.
        String url = UrlContents.SIGN + "?currentUserId="
                + BaseApp.getInstance().getCurrentUserId() + "&missionId="
                + getMissionId();
        HttpRequestManager.getInstance().getRequest(this, url, false, false,
                new SignUpSkipCallback(this));
    }

    public SwipeRefreshLayout getRefreshView() {
        return mRefefreshView;
    }

    @OnClick({R.id.tv_more, R.id.tv_make_sure, R.id.tv_sign_up_direct})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                Intent intent = new Intent(SignUpActivity.this,
                        CalendarActivity.class);
                intent.putStringArrayListExtra("dateList", dateList);
                intent.putExtra("missionId", getMissionId());
                // The "flag" extra is passed on unchanged, with 0 when the launching intent had
                // none.
                intent.putExtra("flag", getIntent().getIntExtra("flag", 0));
                startActivity(intent);
                break;
            case R.id.tv_make_sure: // 提交
                if (currentFragment != null) {
                    ((SignUpCommitter) currentFragment).commit();
                } else {
                    BaseApp.getInstance().showToast("暂无信息，不可提交");
                }
                break;
            case R.id.tv_sign_up_direct: // 直接报名
                showConfirmDialog("直接报名该活动？");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A fragment that is not Refreshable ignores the gesture, and the refresh indicator is not
        // stopped here.
        if(currentFragment instanceof Refreshable) {
            ((Refreshable)currentFragment).onRefresh();
        }
    }

}
