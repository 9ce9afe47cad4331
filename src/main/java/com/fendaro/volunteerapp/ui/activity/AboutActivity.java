/*
 * Shows the "使用说明" page from the act_about layout, with a centre title and a left button set by
 * BaseActivity.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;

/**
 * 使用说明: shows the usage instructions held in its layout.
 */
public class AboutActivity extends BaseActivity {

    /**
     * Clicks are ignored; this screen has nothing to handle.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.act_about);
        setCenter("使用说明");
        setLeftBtn("");
    }
}
