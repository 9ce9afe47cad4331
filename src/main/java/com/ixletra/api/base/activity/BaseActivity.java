/*
 * Base activity for the lock screens. Each setContentView(int) call also looks up the shared title
 * bar views, and a click on the back button finishes the page. onCreate calls the setupLayout and
 * initData hooks in that order, and subclasses may override them.
 */
package com.ixletra.api.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixletra.api.resources.ResId;

/**
 * 锁模块页面基类：布局设置后绑定标题栏，返回按钮关闭页面
 */
public class BaseActivity extends Activity implements View.OnClickListener {
    protected TextView titleView;
    protected View tipView;
    protected View backButton;
    protected View skipButton;
    protected ViewFinder viewFinder = new ViewFinder(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after every layout change so that the fields always match the current layout.
        initTitleBar();
    }

    /**
     * 绑定标题栏控件，布局中没有的为 null
     */
    protected void initTitleBar() {
        titleView = (TextView) findViewById(ResId.txt_title);
        backButton = findViewById(ResId.imgbtn_goback);
        skipButton = findViewById(ResId.btn_user_defined);
        tipView = findViewById(ResId.tv_hint);
    }

    protected void setupTitleBar() {
        // Needs a layout that contains the back button; otherwise backButton is null and this call
        // throws.
        backButton.setOnClickListener(this);
    }

    protected void setupLayout() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResId.imgbtn_goback) {
            finish();
        }
    }
}
