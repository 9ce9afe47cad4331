/*
 * Shows the signed-in user's profile, taken from BaseApp, in a form that is currently read-only:
 * the fields are made non-focusable, the commit button is disabled, and onClick does nothing.
 * getRequestParams still turns the form into userVo.* update parameters. onActivityResult takes a
 * DistrictBean returned under request code 2 and replaces the area id and name shown.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.bean.DistrictBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class UpdateActivity extends BaseActivity {

    @ViewInject(R.id.spinner_gender)
    public TextView spinner_gender;
    @ViewInject(R.id.editText_username)
    public EditText editText_username;
    @ViewInject(R.id.editText_email)
    public EditText editText_email;
    @ViewInject(R.id.editText_mobile)
    public EditText editText_mobile;
    @ViewInject(R.id.textView_district)
    public TextView textView_district;

    @ViewInject(R.id.btn_commit)
    public Button btnCommit;

    /**
     * Request code for the district picker; onActivityResult matches it with the literal 2.
     */
    final int requestCode = 2;

    /**
     * Area chosen through onActivityResult; while it is null, getRequestParams falls back to the
     * stored area id.
     */
    String areaId;

    Handler handler = new Handler();

    /**
     * 地区的名称
     */
    String districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.activity_update);
        initView();
    }

    private void initView() {
        ViewUtils.inject(this);
        setCenter("修改资料");
        setLeftBtn("");
        setRightBtn("");
        // Any gender value other than 1, including 0, is shown as 女.
        if (BaseApp.getInstance().getGender() == 1) {
            spinner_gender.setText("男");
        } else {
            spinner_gender.setText("女");
        }

        editText_username.setText(BaseApp.getInstance().getUserName());
        editText_email.setText(BaseApp.getInstance().getEmail());
        editText_mobile.setText(BaseApp.getInstance().getMobile());
        textView_district.setText(BaseApp.getInstance().getAreaName());

        // Commit is disabled and every field is made non-focusable, so the screen only displays
        // the stored values.
        btnCommit.setEnabled(false);
        editText_username.setFocusable(false);
        editText_email.setFocusable(false);
        editText_mobile.setFocusable(false);
        textView_district.setFocusable(false);

        // Uses the disabled background drawable to match the disabled state.
        btnCommit.setBackgroundResource(R.drawable.btn_bg_unable);
    }

    @OnClick({R.id.btn_commit, R.id.textView_district, R.id.spinner_gender})
    @Override
    public void onClick(View v) {
    }

    final TypeReference<ResponBean<DistrictBean>> typeReference = new UpdateTypeReference(
            this);

    public Map<String, String> getRequestParams() {
        // 男：1,女2
        String gender = spinner_gender.getText().toString().equals("男") ? "1"
                : "2";
        Map<String, String> map = CommonParams.getInstance().getBaseParams();
        // Each field prefers the form value and falls back to BaseApp when the view or chosen area
        // is null, for example if injection has not yet run.
        map.put("userVo.areaId", areaId == null ? BaseApp
                .getInstance().getAreaId() : areaId);
        map.put("userVo.userName",
                editText_username == null ? BaseApp.getInstance().getUserName()
                        : editText_username.getText().toString());
        map.put("userVo.gender", gender);
        map.put("token", BaseApp.getInstance().getToken());
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        // Email and mobile, unlike the other values, pass through CommonParams.encode.
        map.put("userVo.email", editText_email == null ? CommonParams
                .getInstance().encode(BaseApp.getInstance().getEmail())
                : CommonParams.getInstance().encode(editText_email.getText().toString()));
        map.put(
                "userVo.mobile",
                editText_mobile == null ? CommonParams.getInstance().encode(
                        BaseApp.getInstance().getMobile()) : CommonParams
                        .getInstance().encode(editText_mobile.getText().toString()));
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the previous district stays.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    // Assumes a non-null Intent carrying a Serializable "district" extra;
                    // otherwise getDistrictId throws NullPointerException.
                    DistrictBean config = (DistrictBean) data
                            .getSerializableExtra("district");
                    areaId = config.getDistrictId();
                    districtName = config.getDistrictName();
                    textView_district.setText(districtName);
                    break;
            }
        }
    }
}
