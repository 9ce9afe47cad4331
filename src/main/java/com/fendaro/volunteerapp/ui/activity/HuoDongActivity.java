/*
 * Shows the activity-management screen with the title and side buttons, and opens
 * ProjectManagerActivity when the R.id.pro view is tapped.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class HuoDongActivity extends BaseActivity {
    private void initView() {

        ViewUtils.inject(this);
        setCenter("活动管理");
        setLeftBtn("");
        setRightBtn("");

    }

    @Override
    @OnClick({R.id.pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pro:
                startActivity(new Intent(this, ProjectManagerActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhuodong);
        // Unlike the other screens here, this one turns isNeedNetError on.
        isNeedNetError = true;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
