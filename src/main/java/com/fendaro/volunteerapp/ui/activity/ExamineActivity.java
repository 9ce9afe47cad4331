/*
 * Phone verification screen. A captcha image is loaded on a new thread at start-up and each time
 * the image is tapped. The send button needs a phone or email and the captcha text; it then starts
 * a 180-second countdown and requests an SMS code that includes imgSerialNumber. The verify button
 * sends the entered SMS code with smsSerialNumber, and each request reports to its own callback.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.TimeCount;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ExamineActivity extends BaseActivity {

    @ViewInject(R.id.veil)
    LinearLayout captchaLayout;
    @ViewInject(R.id.imgSmsSuccess_TxtView01)
    TextView phoneHint;
    @ViewInject(R.id.test_phone_input)
    EditText phoneInput;
    /**
     * This field is bound to the view id test_exit_Btn but is used as the SMS code input.
     */
    @ViewInject(R.id.test_exit_Btn)
    EditText smsCodeInput;
    @ViewInject(R.id.imgCodeInput)
    EditText imageCodeInput;
    @ViewInject(R.id.imgValidateSuccess_Image01)
    ImageView captchaImage;
    final int codeType = 1;

    /**
     * 设置是否为可发送状态
     *
     * @param sendEnabled 传递的值为true，则为可发送状态，相反则不可发送
     */
    final void setSendEnabled(boolean sendEnabled) {
        // Falls back to findViewById when the injected field is still null.
        if (sendButton == null) sendButton = (Button) findViewById(R.id.test_get_Btn);
        // The style changes only on an actual switch: enabling a disabled button applies the
        // enabled style, and disabling an enabled one applies the disabled style. Repeating the
        // current state leaves the style alone.
        if (sendEnabled && !sendButton.isEnabled()) {
            applyEnabledStyle();
        } else if (!sendEnabled && sendButton.isEnabled()) {
            applyDisabledStyle();
        }
        sendButton.setEnabled(sendEnabled);
    }

    /**
     * 获取短信验证码
     */
    private void sendSmsCode() {
        if (phoneInput.getText().toString().isEmpty()) {
            BaseApp.getInstance().showToast("手机/邮箱不能为空!");
        } else if (imageCodeInput.getText().toString().isEmpty()) {
            BaseApp.getInstance().showToast("请先填写图形验证码!");
        } else {
            // onTick is called by hand with the full 180000 ms before the timer starts. This
            // matches the duration given to TimeCount in initViews.
            countDownTimer.onTick(180 * 1000);
            countDownTimer.start();
            HttpRequestManager.getInstance().getRequest(this, UrlContents.GETMOBILESMS_PATH
                    + "?mobile="
                    + phoneInput.getText().toString() + "&imgValidCode=" + imageCodeInput.getText()
                    .toString() + "&imgSerialNumber=" + imgSerialNumber, true, false, new SmsCallback(this));
            // The code layout is revealed and phoneHint repeats the entered number as soon as the
            // request is sent, before any reply arrives.
            captchaLayout.setVisibility(View.VISIBLE);
            phoneHint.setText(phoneInput.getText().toString());
        }

    }

    // 应用发送可用样式
    private void applyEnabledStyle() {
        sendButton.setTextColor(getResources().getColor(R.color.white));
        sendButton.setBackgroundResource(R.drawable.button_selector);
    }

    // 应用发送不可用样式
    private void applyDisabledStyle() {
        sendButton.setTextColor(getResources().getColor(R.color.white));
        sendButton.setBackgroundResource(R.drawable.button_unselected);
    }


    Bitmap captchaBitmap;
    @ViewInject(R.id.test_get_Btn)
    Button sendButton;
    String smsSerialNumber;
    String imgSerialNumber;
    TimeCount countDownTimer;

    private void initViews() {
        ViewUtils.inject(this);
        setCenter("验证手机号码");
        setLeftBtn("");
        // 180 * 1000 ms in steps of 1000 ms gives a three-minute countdown that ticks each second
        // and is tied to the send button.
        countDownTimer = new TimeCount(180 * 1000, 1000, sendButton, this);
        loadCaptcha();
    }

    /**
     * 加载图形验证码
     */
    final void loadCaptcha() {
        // A new thread is started for every call, so repeated taps on the image can run several
        // loads side by side.
        new Thread(new CaptchaLoader(this)).start();
    }

    @OnClick({R.id.test_get_Btn, R.id.imgValidateSuccess_Image01, R.id.test_Button, R.id.test_exit_Btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgValidateSuccess_Image01:
                loadCaptcha();
                break;

            case R.id.test_get_Btn:
                sendSmsCode();
                break;

            case R.id.test_Button:
                // The non-short-circuit | evaluates all three emptiness checks. If any field is
                // empty, the toast 内容不能为空哟 (content cannot be empty) is shown.
                if (smsCodeInput.getText().toString().isEmpty() | phoneInput.getText().toString().isEmpty() | imageCodeInput
                        .getText()
                        .toString().isEmpty()) {
                    BaseApp.getInstance().showToast("内容不能为空哟！");
                } else {
                    // Only the SMS code and smsSerialNumber are sent here. The phone and captcha
                    // fields are checked for presence but are not included.
                    HttpRequestManager.getInstance().getRequest(this, UrlContents.GETSMSCODE_PATH + "?" +
                                    "smsValidCode=" +
                                    smsCodeInput.getText().toString() + "&smsSerialNumber=" + smsSerialNumber, true, true,
                            new VerifyCallback(this));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.act_examine);
        initViews();
    }

    public InputStream getImageStream(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        //设置请求方式为GET请求，post请求的第一个参数为POST，如果不设置，默认为get
        conn.setRequestMethod("GET");
        // Only an HTTP 200 response yields a stream; any other status returns null, so callers
        // must check for null.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
            return conn.getInputStream();
        else
            return null;
    }
}
