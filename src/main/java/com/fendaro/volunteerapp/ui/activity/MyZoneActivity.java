/*
 * Sets the activity_my_zone layout and nothing else; clicks are ignored.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态
 *
 * 最新动态 我的动态
 */
public class MyZoneActivity extends BaseActivity {
	List<Fragment> fragments = new ArrayList<>();
    String[] titles = {"最新动态", "我的动态"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.activity_my_zone);
    }

    @Override
    public void onClick(View v) {

    }


}
