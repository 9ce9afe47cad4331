/*
 * Displays a read-only profile from intent extras, either a volunteer's details from RgisterData
 * or a team administrator's from TeamData. Both branches write to the same text views. When both
 * extras are present, the team branch runs second: it overwrites the shared fields, hides the
 * volunteer layout and replaces the title.
 */
package com.fendaro.volunteerapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.RgisterData;
import com.fendaro.volunteerapp.bean.BaseResponse.TeamData;
import com.fendaro.volunteerapp.utils.MyLog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RegisterInfoActivity extends BaseActivity {

    @ViewInject(R.id.volunteer_layout)
    private RelativeLayout volunteerLayout;

    @ViewInject(R.id.in_unick_name)
    private static TextView nameText;

    @ViewInject(R.id.info_gender)
    private static TextView genderText;

    @ViewInject(R.id.id_card_code)
    private static TextView idCardText;

    @ViewInject(R.id.in_mail)
    private static TextView emailText;

    @ViewInject(R.id.in_phone)
    private static TextView mobileText;

    @ViewInject(R.id.in_location)
    private static TextView areaText;

    @ViewInject(R.id.in_service_total)
    private static TextView serviceHoursText;

    RgisterData registerData;
    TeamData teamData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.activity_register_info);
        // getExtras() must not be null; a missing key yields null, which skips that branch in
        // initData.
        registerData = (RgisterData) getIntent().getExtras().get("RgisterData");
        teamData = (TeamData) getIntent().getExtras().get("TeamData");
        initData();
    }

    @Override
   public void onClick(View view) {
    }

    private void initData() {
        // Injection must come before every view access below, including the static text fields.
        ViewUtils.inject(this);
        setLeftBtn("");
        setRightBtn("");

        if (registerData != null) {
            volunteerLayout.setVisibility(View.VISIBLE);
            setCenter("志愿者资料");
            // Codes 0 and 1 both show 男 and 2 shows 女; any other value leaves the view's current
            // text in place.
            if (registerData.getGender() == 0) {
                genderText.setText("男");
            } else if (registerData.getGender() == 1) {
                genderText.setText("男");
            } else if (registerData.getGender() == 2) {
                genderText.setText("女");
            }
            nameText.setText(registerData.getUserName());
            emailText.setText(registerData.getEmail());
            mobileText.setText(registerData.getMobile());
            areaText.setText(registerData.getAreaName());
            // Integer division by 60 drops the remainder, so a serviceTime of 150 shows 2小时.
            serviceHoursText.setText(String.format("%d小时", registerData.getServiceTime() / 60));
            idCardText.setText(registerData.getIdcardCode());
            MyLog.e("志愿者资料",registerData.getUserId());
        }

        if (teamData != null){
            setCenter("团队管理员资料");
            volunteerLayout.setVisibility(View.GONE);
            nameText.setText(teamData.getTeamadminname());
            emailText.setText(teamData.getTeamemail());
            mobileText.setText(teamData.getTeamadminphone());
            // Area and service-hour views are hidden rather than filled for team data.
            areaText.setVisibility(View.GONE);
            serviceHoursText.setVisibility(View.GONE);
            idCardText.setText(teamData.getTeamadminnum());
            MyLog.e("团队管理员资料getUserId",teamData.getUserId());
        }

    }
}
