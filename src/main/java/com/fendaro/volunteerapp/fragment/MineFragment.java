/*
 * Routes the taps on the mine screen to login, user info, collections, my projects, project
 * management and registration management. It treats an empty account as not logged in. For three
 * entries it then opens LoginActivity instead of the screen asked for.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.LoginActivity;
import com.fendaro.volunteerapp.ui.UserInfoActivity;
import com.fendaro.volunteerapp.ui.activity.LikedCollectedActivity;
import com.fendaro.volunteerapp.ui.activity.MyProjectActivity;
import com.fendaro.volunteerapp.ui.activity.ProjectManagerActivity;
import com.fendaro.volunteerapp.ui.activity.RegisterManageActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MineFragment extends BaseFragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = addTitle(R.layout.fragment_mine);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ViewUtils.inject(this, view);
        setCenter("我的");
    }

    /**
     * Each case id must also appear in the OnClick list, or that view is never wired to this
     * handler.
     */
    @Override
    @OnClick({2131624451, 2131624251, 2131624264, 2131624258, 2131624255, 2131624253, 2131624452})
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转登录界面
            case 2131624251:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            //收藏界面
            case 2131624253:
                // An empty account opens login; otherwise the collection screen gets
                // COLLECTED_PATH under the "collect" extra.
                if (BaseApp.getInstance().getAccount().isEmpty()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), LikedCollectedActivity.class);
                    intent.putExtra("collect", UrlContents.COLLECTED_PATH);
                    startActivity(intent);
                }
                break;
            // This entry only shows a toast and opens no screen.
            case 2131624255:
                BaseApp.getInstance().showToast("设置");
                break;
            //我的项目
            case 2131624258:
                // This case and the project management case below open without checking the
                // account.
                startActivity(new Intent(getActivity(), MyProjectActivity.class));
                break;
            //项目管理
            case 2131624264:
                startActivity(new Intent(getActivity(), ProjectManagerActivity.class));
                break;
            //未登录时打开登录界面，登录成功后打开用户信息界面
            case 2131624451:
                // The same account check picks which screen opens: login when the account is
                // empty, user info otherwise.
                startActivity(BaseApp.getInstance().getAccount().isEmpty() ? new Intent(getActivity(), LoginActivity.class) :
                        new Intent(getActivity(), UserInfoActivity.class));
                break;
            //登记管理
            case 2131624452:
                // With an empty account this opens login instead of registration management.
                if (BaseApp.getInstance().getAccount().isEmpty()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), RegisterManageActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty; this screen loads no data.
     */
    @Override
    public void initData() {
    }
}
