/*
 * Shows the signed-in user's profile summary and a set of entry rows: the summary holds the
 * avatar, the display name and the service hours. Each row opens its screen only when a current
 * user id is set, and otherwise opens login. showUserInfo reads everything from the BaseApp
 * singleton. It runs once after view injection and again on every onResume, so changes made on the
 * login or profile screens show up on return. The purview value shows or hides the two management
 * rows.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.MoreActivity;
import com.fendaro.volunteerapp.ui.UserInfoActivity;
import com.fendaro.volunteerapp.ui.activity.HuoDongActivity;
import com.fendaro.volunteerapp.ui.activity.LikedCollectedActivity;
import com.fendaro.volunteerapp.ui.activity.MyProjectActivity;
import com.fendaro.volunteerapp.ui.activity.RegisterManageActivity;
import com.fendaro.volunteerapp.ui.activity.ServerRecordActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MineFragment2 extends BaseFragment {

    @ViewInject(R.id.user_header)
    public SimpleDraweeView mImgHead;
    @ViewInject(R.id.arrow_user_name)
    public TextView mTvUserName;
    @ViewInject(R.id.service_time)
    public TextView mServiceTime;
    @ViewInject(R.id.ll_my_activity)
    public LinearLayout mLlMyActivity;
    @ViewInject(R.id.ll_my_collect)
    public LinearLayout mLlMyCollect;
    @ViewInject(R.id.ll_server_wirte)
    public LinearLayout mLlService_wirte;
    @ViewInject(R.id.ll_project_manager)
    public LinearLayout mLlProjectManager;
    @ViewInject(R.id.ll_register_manager)
    public LinearLayout mLlRegisterManager;
    @ViewInject(R.id.setting)
    public LinearLayout setting;
    /**
     * Rebuilds the header from BaseApp on each call. The name falls back from user name to account
     * to the literal "登录". An empty user name with account "abc" shows "abc", and when both are
     * empty it shows "登录".
     */
    private void showUserInfo() {
        mImgHead.setImageURI(Uri.parse(BaseApp.getInstance().getIcon()));
        mTvUserName.setText(BaseApp.getInstance().getUserName().isEmpty()?(BaseApp.getInstance().getAccount().isEmpty()?"登录":BaseApp.getInstance().getAccount()):BaseApp.getInstance().getUserName());
        // Integer division by 60 drops the remainder. A service time of 150 shows "2小时", and any
        // value under 60 shows "0小时".
        mServiceTime.setText(String.format("%d小时", BaseApp.getInstance().getServiceTime() / 60));
        // Only the exact value "MANAGER_SHOW" reveals project management and registration
        // management. Any other purview hides both rows, and the check reruns on each resume.
        if (BaseApp.getInstance().getPurview().equals("MANAGER_SHOW")){
            mLlProjectManager.setVisibility(View.VISIBLE);
            mLlRegisterManager.setVisibility(View.VISIBLE);
        }else {
            mLlProjectManager.setVisibility(View.GONE);
            mLlRegisterManager.setVisibility(View.GONE);

        }

    }

    /**
     * Called once from onCreateView with the view returned by addTitle. It sets the title text
     * "我的", a left button and an empty right-button label, then fills the header.
     */
    private void initView(View v) {
        // Injection must run before showUserInfo, which dereferences the injected views.
        ViewUtils.inject(this, v);
        setCenter("我的");
        setLeftBtn();
        setRightBtn("");

        showUserInfo();
    }

    public static MineFragment2 newInstance() {
        MineFragment2 contentFragment = new MineFragment2();
        return contentFragment;
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves all eight ids bound by the annotation. Each case repeats the same gate: a
     * non-empty current user id opens the target screen, and otherwise the login intent is
     * started.
     */
    @Override
    @OnClick({R.id.user_header, R.id.arrow_user_name, R.id.ll_my_activity, R.id.ll_my_collect, R.id.ll_server_wirte,
    R.id.ll_project_manager,R.id.ll_register_manager,R.id.setting})
    public void onClick(View v){
        // Built before the switch and used only as the login fallback. Avatar and name taps fall
        // through to the same profile case.
        Intent intent = new Intent(getActivity(),LoginActivity.class);
        switch (v.getId()){
            case R.id.user_header:
            case R.id.arrow_user_name:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                    startActivity(new Intent(getActivity(),UserInfoActivity.class));
                }else {
                    startActivity(intent);
                }

                break;
            case R.id.ll_my_activity:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                    startActivity(new Intent(getActivity(),MyProjectActivity.class));
                }else {
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_collect:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                    Intent intent_collect = new Intent(getActivity(), LikedCollectedActivity.class);
                    // The liked/collected screen is shared, and the "collect" extra carrying the
                    // collected-list path selects what it loads.
                    intent_collect.putExtra("collect",UrlContents.COLLECTED_PATH);
                    startActivity(intent_collect);
                }else {
                    startActivity(intent);
                }
                break;
            case R.id.ll_server_wirte:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                    startActivity(new Intent(getActivity(),ServerRecordActivity.class));

                }else {
                    startActivity(intent);
                }
                break;
            case R.id.ll_project_manager:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                startActivity(new Intent(getActivity(), HuoDongActivity.class));
            }else {
                startActivity(intent);
            }
                break;
            case R.id.ll_register_manager:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                    startActivity(new Intent(getActivity(),RegisterManageActivity.class));
                }else {
                    startActivity(intent);
                }
                break;
            case R.id.setting:
                if (!TextUtils.isEmpty(BaseApp.getInstance().getCurrentUserId())){
                    startActivity(new Intent(getActivity(), MoreActivity.class));

                }else {
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout comes from addTitle, and the title-bar calls in initView act on it.
        View view = addTitle(R.layout.fragment_mine2);
        initView(view);

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume makes a login or profile edit made in another screen show without
        // recreating the fragment.
        showUserInfo();
    }
}
