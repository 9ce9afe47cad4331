/*
 * Runs the "forgot password" screen: the user enters a mobile number and login name to request an
 * SMS code, types the code, then enters a new password twice. sendSmsCode validates the inputs,
 * starts the resend countdown, sends the code request and reveals the code-entry area. Text typed
 * into the code field goes through SmsCodeWatcher, and verifySmsCode only sends once a serial
 * number is stored. Confirming checks both password fields and posts the login name with the
 * encrypted new password.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.dialog.DialogBuilder;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.FormatCheckUtils;
import com.fendaro.volunteerapp.utils.MyLog;
import com.fendaro.volunteerapp.utils.TimeCount;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Hashtable;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    @ViewInject(R.id.loginNameEdit)
    EditText loginNameEdit;
    @ViewInject(R.id.mobileEdit)
    EditText mobileEdit;

    @ViewInject(R.id.sendCodeButton)
    Button sendCodeButton;

    @ViewInject(R.id.newPwdEdit)
    EditText newPwdEdit;


    @ViewInject(R.id.pwdEdit)
    EditText pwdEdit;

    @ViewInject(R.id.smsCodeEdit)
    EditText smsCodeEdit;

    AlertDialog.Builder dialogBuilder;
    ResponBean response;

    @ViewInject(R.id.smsCodeLayout)
    LinearLayout smsCodeLayout;

    @ViewInject(R.id.phoneText)
    TextView phoneText;

    Drawable iconDrawable;

    private void initView() {
        ViewUtils.inject(this);
        // The countdown drives sendCodeButton. Its 180000 total is the same value sendSmsCode
        // passes to onTick before starting it, so both places must change together.
        countDown = new TimeCount(180000, 1000, sendCodeButton, this);
        setCenter("找回密码");
        setLeftBtn("");
        iconDrawable = getResources().getDrawable(R.drawable.icon_green_right);
        // Sets the bounds to the drawable's minimum size because setCompoundDrawables draws a
        // drawable using its bounds exactly as given.
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        dialogBuilder = new AlertDialog.Builder(this);
        smsCodeEdit.addTextChangedListener(new SmsCodeWatcher(this));
    }

    void showTipDialog(String message) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(2131165299);
        builder.setMessage(message);
        builder.setPositiveButton(2131165275, new FinishDialogClickListener(this));
        builder.setNegativeButton(2131165270, new DismissDialogClickListener2(this));
        builder.create(true).show();
    }

    @Override
    @OnClick({R.id.confirmButton,R.id.sendCodeButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                if(checkPasswords()){
                    retrievePassword();
                }
                break;

            case R.id.sendCodeButton:
                sendSmsCode();
                break;
        }
    }

    // Verifies the entered code only once it has five characters and a serial number was received
    final void verifySmsCode(){
        // smsCode keeps the raw text even when the checks below reject it. For example, with
        // "1234" stored, the length check fails and no request is sent.
        smsCode = smsCodeEdit.getText().toString();

        boolean errors = smsCodeEdit.getText().toString().isEmpty()
                | smsCodeEdit.getText().toString().length() != 5;

        // smsSerialNumber is null until something assigns it. Until then, a valid five-character
        // code still sends nothing.
        if (errors | this.smsSerialNumber == null) {
            return;
        }

        String url = UrlContents.VERIFY_RETRIEVE_PATH+
                "?smsValidCode="+smsCode+
                "&smsSerialNumber="+smsSerialNumber;

        HttpRequestManager.getInstance().sendGet(60000, url, true, false, new ForgetPasswordCodeCallback(this));
    }

    private void sendSmsCode(){
        // The checks run in order and stop at the first failure with one toast. An empty mobile
        // number gets the "enter phone" message before the format check or the login-name check
        // runs.
        if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
            BaseApp.getInstance().showToast("请输入手机号！");
            return;
        }
        if (!mobileEdit.getText().toString().isEmpty() && !FormatCheckUtils.mobileCheck(mobileEdit.getText().toString())) {
            BaseApp.getInstance().showToast("手机号不正确！");
            return;
        }

        if (TextUtils.isEmpty(loginNameEdit.getText().toString())) {
            BaseApp.getInstance().showToast("请输入登陆名");
            return;
        }

        // onTick is called with the full 180000 before start, so the tick handling runs once for
        // the starting value.
        countDown.onTick(180000);
        countDown.start();

        String url = UrlContents.SMS_RETRIEVE_PATH+
                "?mobile="+mobileEdit.getText().toString()+
                "&loginName="+loginNameEdit.getText().toString();

        MyLog.e("url_Phone",url);

        // The code area is shown and the number echoed right after the request is queued, without
        // waiting for its result.
        HttpRequestManager.getInstance().sendGet(60000, url, false, false, new SendPhoneCallback(this));

        smsCodeLayout.setVisibility(View.VISIBLE);
        phoneText.setText(mobileEdit.getText().toString());
    }

    private void retrievePassword(){
        HttpRequestManager.getInstance().postRequest(ForgetPasswordActivity.this, UrlContents.RETRIEVE_PWD_PATH, getRequestParams(), true, true, new RetrieveUserPwdCallback(this));
    }

    /**
     * Exactly one toast appears for the first failing rule. For example, "abc" and "abd" pass both
     * emptiness checks and fail on the mismatch, so the method returns false.
     */
    private boolean checkPasswords() {
        boolean isCheckRight = false;

        if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
            BaseApp.getInstance().showToast("密码不能为空");
        } else if (TextUtils.isEmpty(newPwdEdit.getText().toString())) {
            BaseApp.getInstance().showToast("新密码不能为空");
        } else if (!newPwdEdit.getText().toString().equals(pwdEdit.getText().toString())) {
            BaseApp.getInstance().showToast("密码前后不一致，请确认");
        } else {
            isCheckRight = true;
        }
        return isCheckRight;

    }

    TimeCount countDown;

    void setSendEnabled(boolean state) {
        if (sendCodeButton == null) {
            sendCodeButton = (Button) findViewById(R.id.countDownText);
        }
        // The button is restyled only when its enabled state actually flips, while setEnabled is
        // still applied every time. The two styles differ only in background, green or gray, since
        // both set white text.
        if (state && !sendCodeButton.isEnabled()) {
            setButtonEnabledStyle();
        } else if(!state && sendCodeButton.isEnabled()) {
            setButtonDisabledStyle();
        }
        sendCodeButton.setEnabled(state);
    }

    private void setButtonEnabledStyle() {
        sendCodeButton.setTextColor(getResources().getColor(R.color.white));
        sendCodeButton.setBackgroundResource(R.drawable.bk_btn_round_green);
    }

    private void setButtonDisabledStyle() {
        sendCodeButton.setTextColor(getResources().getColor(R.color.white));
        sendCodeButton.setBackgroundResource(R.drawable.bk_btn_round_gray);
    }

    public Map<String, String> getRequestParams() {

        Map<String, String> map = new Hashtable<>();
        map.put("loginName", loginNameEdit.getText().toString());
        // Only newPwdEdit is sent, which is enough because checkPasswords has already required it
        // to equal pwdEdit. Hashtable rejects null values, but getText().toString() returns a
        // string.
        map.put("userPwd", CommonParams.getInstance().encrypt(newPwdEdit.getText().toString()));

        return map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isNeedNetError is set before setContentView and initView, so the base class sees it
        // during the rest of setup.
        isNeedNetError = false;
        setContentView(R.layout.activity_forgetpwd);
        initView();
    }

    String smsSerialNumber;
    String smsCode;

    Handler handler = new Handler();

}
