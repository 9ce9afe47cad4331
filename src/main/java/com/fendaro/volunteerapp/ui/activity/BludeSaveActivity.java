/*
 * Screen titled 安全资讯 (safety news). It shows two BuleSaveFragment pages, for type ids "0" and "1",
 * in a ViewPager linked to a TabLayout. Everything is built in initViews, which onCreate calls
 * after setting the layout so that the injected views exist.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.fragment.BuleSaveFragment;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class BludeSaveActivity extends BaseActivity {
    private final String firstTypeId = "0";
    private final String secondTypeId = "1";

    List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds one label per fragment, in the order the fragments are added: 安全新闻 (safety news) for
     * type "0" and 诈骗案例 (fraud cases) for type "1".
     */
    String[] titles = {"安全新闻", "诈骗案例"};
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    private void initViews() {
        ViewUtils.inject(this);
        setCenter("安全资讯");
        setLeftBtn("");
        setRightBtn("");
        setLayoutTitleColor(R.color.status_bar_color);
        fragments.add(BuleSaveFragment.newInstance(firstTypeId));
        fragments.add(BuleSaveFragment.newInstance(secondTypeId));
        // With only two pages, a limit of 2 keeps both pages alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SavePagerAdapter(this, getSupportFragmentManager()));
        // This is called after the adapter is set, so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_blue_save);
        initViews();
    }

}
