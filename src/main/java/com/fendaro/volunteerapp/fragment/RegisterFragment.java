/*
 * Hosts three registration-review tabs: pending (待审核), passed (通过) and not passed (未通过). Each tab
 * is an ItemRegisterFragment created with status "0", "1" or "2". The pages and titles are kept in
 * matching order and handed to the pager adapter along with this fragment, and the tab strip is
 * then bound to the pager.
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

public class RegisterFragment extends BaseFragment {

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    List<android.support.v4.app.Fragment> fragments = new ArrayList<>();
    /**
     * Index i of titles labels index i of fragments, so the status codes added in initView must
     * stay in this order.
     */
    String[] titles = new String[]{"待审核","通过","未通过"};
    private void initView(View v){
        ViewUtils.inject(this,v);
        fragments.add(ItemRegisterFragment.newInstance("0"));
        fragments.add(ItemRegisterFragment.newInstance("1"));
        fragments.add(ItemRegisterFragment.newInstance("2"));
        // A limit of 3 keeps every tab alive once created, so switching tabs does not rebuild
        // pages.
        viewPager.setOffscreenPageLimit(3);
        // A pager inside a fragment keeps its pages in the child fragment manager.
        viewPager.setAdapter(new RegisterPagerAdapter(this,getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team_register, container, false);
        initView(v);
        return v;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {

    }
}
