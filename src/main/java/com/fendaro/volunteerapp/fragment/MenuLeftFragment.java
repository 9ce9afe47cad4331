/*
 * Fills the left drawer with the located city, the user's name, service hours, points, V value and
 * avatar. It shows the charity-station and manager rows only for the MANAGER_SHOW purview. The
 * same city, user and data steps run when the view is built and again on every onResume, so the
 * drawer picks up login or location changes made while it was away. A menu click closes the drawer
 * at once and hands the clicked view to MenuLeftClickRunnable 240 ms later.
 */
package com.fendaro.volunteerapp.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.MainActivity;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.location.LocationHelper;
import com.fendaro.volunteerapp.utils.FrescoHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MenuLeftFragment extends BaseFragment {
    @ViewInject(R.id.left_avatar)
    private SimpleDraweeView avatar;
    @ViewInject(R.id.address)
    private TextView tvAddress;
    @ViewInject(R.id.hours)
    private TextView tvHours;
    @ViewInject(R.id.value)
    private TextView tvValue;
    @ViewInject(R.id.points)
    private TextView tvPoints;
    /**
     * The numeric id must name a view inside fragment_menu_left, or this field stays null.
     */
    @ViewInject(2131624621)
    private TextView tvName;

    @ViewInject(R.id.rl_information)
    public RelativeLayout rl1;
    @ViewInject(R.id.rl_like)
    public RelativeLayout rl_like;
    @ViewInject(R.id.rl_manager)
    RelativeLayout rlManager;
    @ViewInject(R.id.rl_menu_a_home_page)
    RelativeLayout rlMenuA;
    @ViewInject(R.id.rl_menu_b_project)
    RelativeLayout rlMenuB;
    @ViewInject(R.id.rl_menu_c_charity_station)
    RelativeLayout rlMenuC;
    @ViewInject(R.id.rl_menu_d_interaction)
    RelativeLayout rlMenuD;
    /**
     * Looked up from the host on each click, so the host must be a MainActivity with a
     * drawerlayout view.
     */
    DrawerLayout drawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_left, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ViewUtils.inject(this, view);
        showCity();
        initData();
        refreshUserInfo();
    }

    private void showCity() {
        //获取城市归属地
        if (LocationHelper.getInstance().getCity() == null) {
            // With no city yet it shows a placeholder and resumes location, so a later resume can
            // show the city; once a city is known, location is stopped.
            tvAddress.setText("地址");
            LocationHelper.getInstance().resumeLocation();
        } else {
            tvAddress.setText(LocationHelper.getInstance().getCity());
            LocationHelper.getInstance().stopLocation();
        }
    }

    private void refreshUserInfo() {
        // With no user name nothing is updated, so the labels keep their layout text or earlier
        // values.
        if (BaseApp.getInstance().getUserName() != null) {
            // Service time is divided by 60 for the hours label; with an integer value this
            // truncates, so 150 shows 2.
            tvName.setText(BaseApp.getInstance().getUserName());
            //服务时长，单位小时
            tvHours.setText(String.format("%d小时", BaseApp.getInstance().getServiceTime() / 60));
            //积分
            tvPoints.setText("积分：" + (BaseApp.getInstance().getIntegral()));
            //价值
            tvValue.setText("V值：" + (BaseApp.getInstance().getVvalue()));
        }
    }

    @Override
    public void initData() {
        //加载用户头像
        if (!BaseApp.getInstance().getIcon().isEmpty()) {
            // The avatar is requested at 150 by 150; an empty icon string leaves the current image
            // in place.
            FrescoHelper.setdraweeView(avatar, Uri.parse(BaseApp.getInstance().getIcon()), FrescoHelper.getResizeOptions(150, 150));
        }
        //有管理权限时显示管理入口
        if (BaseApp.getInstance().getPurview().equals("MANAGER_SHOW")) {
            // rlMenuC and rlManager share one rule and are shown or hidden together on every call.
            rlMenuC.setVisibility(View.VISIBLE);
            rlManager.setVisibility(View.VISIBLE);
        } else {
            rlMenuC.setVisibility(View.GONE);
            rlManager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        showCity();
        refreshUserInfo();
        initData();
    }

    @Override
    @OnClick({R.id.rl_information, R.id.rl_like, R.id.rl_menu_c_charity_station, R.id.rl_menu_a_home_page, R.id.rl_menu_b_project,
            R.id.rl_menu_d_interaction, R.id.rl_manager})
    public void onClick(View v) {
        // The drawer is closed right away, while the clicked view is handed to a main-thread
        // Handler that runs MenuLeftClickRunnable 240 ms later.
        drawerLayout = (DrawerLayout) ((MainActivity) getActivity()).findViewById(R.id.drawerlayout);
        //延迟240毫秒处理点击
        new Handler().postDelayed(new MenuLeftClickRunnable(this, v), 240);
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

}
