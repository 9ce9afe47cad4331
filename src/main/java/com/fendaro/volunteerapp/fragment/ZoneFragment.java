/*
 * Hosts two post lists as tabs, the latest posts and the user's own, under a title bar whose right
 * button opens WriteActivity. onCreateView builds the titled layout, then initViews injects the
 * annotated views, sets the title buttons and puts the two child fragments into a ViewPager tied
 * to the TabLayout. A tap on the right button checks login and personal-space state before writing
 * is allowed.
 */
package com.fendaro.volunteerapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.activity.WriteActivity;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ZoneFragment extends BaseFragment {
    @ViewInject(R.id.tabs)
    TabLayout tabLayout;
    @ViewInject(R.id.viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.rl_title)
    public static RelativeLayout relativeLayout;
    List<Fragment> fragments = new ArrayList<>();
    String[] titles = {"最新动态", "我的动态"};
    final int pageLimit = 20;
    int tabIndex = 1;
    public ZoneFragment() {
    }

    public static ZoneFragment newInstance() {
        ZoneFragment fragment = new ZoneFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = addTitle(R.layout.fragment_zone);
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        // Fills the @ViewInject fields; every use of tabLayout and viewPager below depends on this
        // running first.
        ViewUtils.inject(this, rootView);
        setCenter("动态");
        setLeftBtn();
        // Taps on this button come back to onClick below with the id right_button.
        setRightBtn("", R.drawable.writelog, this);
        // Page 0 is the latest-posts list and page 1 the user's own list, each given its request
        // path.
        fragments.add(ZoneNewsFragment.newInstance(UrlContents.NEWSDONGTAI_PATH));
        fragments.add(ZoneMineFragment.newInstance(UrlContents.MYDONGTAI_PATH));
        // A limit of 2 covers both pages, so neither child fragment's view is destroyed on
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new ZonePagerAdapter(this, getChildFragmentManager()));
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }


    /*
    * 组件事件方法封装
    */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.right_button:
                MyLog.e("-----longin",BaseApp.getInstance().getZone());
                // getCurrentUserId is expected to be non-null here; an empty id means no one is logged
                // in.
                if(!BaseApp.getInstance().getCurrentUserId().isEmpty()){
                    // A zone value of "ZONE" marks a user without a personal space, who may not
                    // post.
                    if(BaseApp.getInstance().getZone().equals("ZONE")){
                        BaseApp.getInstance().showToast("你还未开通个人空间,不能发帖哟！");
                    }else {
                        startActivity(new Intent(getActivity(), WriteActivity.class));
                    }
                } else{
                    BaseApp.getInstance().showToast(R.string.not_login_hint);
                }

                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
