/*
 * Form for building QR content. The time field is filled with the current time on creation. On
 * submit, the eight fields are packed into a Content object, serialised to JSON and passed as the
 * content extra to EditQRActivity, and then this screen finishes. Only the time is required; when
 * it is empty, the time row shakes and nothing is sent.
 */
package com.fendaro.volunteerapp.ui.qractivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.qrbean.Content;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateQRActivity extends BaseActivity implements View.OnClickListener {

    private View timeContainer;
    private EditText timeEdit;
    private EditText input2Edit;
    private EditText input3Edit;
    private EditText input4Edit;
    private EditText input5Edit;
    private EditText input6Edit;
    private EditText input7Edit;
    private EditText input8Edit;
    private Button submitButton;
    /**
     * Loaded in fillCurrentTime and played on the time row when submit finds the time empty.
     */
    private Animation shakeAnimation;

    /**
     * Also loads shakeAnimation, so it must run in onCreate before any submit.
     */
    private void fillCurrentTime() {
        // Formats using the device's default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = dateFormat.format(new Date(System.currentTimeMillis()));
        timeEdit.setText(currentTime);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
    }

    private void bindViews() {
        setLeftBtn("");
        setCenter("生成二维码");
        timeContainer = findViewById(R.id.timeContainer);
        timeEdit = (EditText) findViewById(R.id.timeEdit);
        input2Edit = (EditText) findViewById(R.id.input2Edit);
        input3Edit = (EditText) findViewById(R.id.input3Edit);
        input4Edit = (EditText) findViewById(R.id.input4Edit);
        input5Edit = (EditText) findViewById(R.id.input5Edit);
        input6Edit = (EditText) findViewById(R.id.input6Edit);
        input7Edit = (EditText) findViewById(R.id.input7Edit);
        input8Edit = (EditText) findViewById(R.id.input8Edit);
        submitButton = (Button) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submitButton:
                String time = timeEdit.getText().toString();
                String input2 = input2Edit.getText().toString();
                String input3 = input3Edit.getText().toString();
                String input4 = input4Edit.getText().toString();
                String input5 = input5Edit.getText().toString();
                String input6 = input6Edit.getText().toString();
                String input7 = input7Edit.getText().toString();
                String input8 = input8Edit.getText().toString();
                // Only the time is checked; the other fields may be empty strings and go into
                // Content as they are.
                if(TextUtils.isEmpty(time)){
                    timeContainer.startAnimation(shakeAnimation);
                    return;
                }else {
                    // Arguments follow the form order: time, then input2 through input8.
                    Content content = new Content(time, input2, input3, input4, input5, input6, input7, input8);
                    String contentJson = JSON.toJSONString(content);
                    Intent startIntent = new Intent(this,EditQRActivity.class);
                    startIntent.putExtra("content",contentJson);
                    startActivity(startIntent);
                    // Finishes after starting the editor, so back from EditQRActivity does not
                    // return to this form.
                    AppManager.getAppManager().finishActivity(CreateQRActivity.this);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError=false;
        setContentView(R.layout.activity_create_qr);
        // bindViews must come first, because fillCurrentTime writes into timeEdit.
        bindViews();
        fillCurrentTime();
    }
}
