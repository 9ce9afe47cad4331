/*
 * Shows the guide pages in a ViewPager with no title bar and no network tip. Back steps through
 * the pages.
 */
package com.fendaro.volunteerapp.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.utils.MyLog;

public class GuideActivity extends BaseActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    boolean isActive = true;

    /**
     * Back goes to the previous page, for example from page 2 to page 1. Only on page 0 does it
     * fall through to BaseActivity's back handling.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.e("+++++++是否开启推送：", BaseApp.getInstance().getPushAgent().isEnabled() + "");
        // Both flags must be set before setContentView, because BaseActivity's init reads them
        // there.
        isNeedTitle = false;
        isNeedNetError = false;
        setContentView(R.layout.v_viewpager);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }

    }

}
