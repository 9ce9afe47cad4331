/*
 * Hosts the same three review tabs as the registration screen: pending, passed and not passed.
 * Each page here is an ItemTeamFragment created with status "0", "1" or "2". The pages sit in the
 * child fragment manager through the pager adapter, which also receives this fragment, and the tab
 * strip is bound to the pager afterwards.
 */
package com.fendaro.volunteerapp.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaro.volunteerapp.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends BaseFragment {


    public static TeamFragment newInstance() {
        return new TeamFragment();
    }
    @ViewInject(2131624477)
    private TabLayout tabLayout;
    @ViewInject(2131624478)
    private ViewPager viewPager;

    List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
    /**
     * Index i of titles labels index i of fragments, so the status codes added in initView must
     * keep this order.
     */
    String[] titles = new String[]{"待审核","通过","未通过"};

    private void initView(View v){
        ViewUtils.inject(this,v);
        fragments.add(ItemTeamFragment.newInstance("0"));
        fragments.add(ItemTeamFragment.newInstance("1"));
        fragments.add(ItemTeamFragment.newInstance("2"));
        // A limit of 3 keeps all three pages alive once created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new TeamPagerAdapter(this,getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team, container, false);
        initView(v);
        return v;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
