/*
 * Signs a user in with an account name and password. login checks that both fields are filled.
 * requestLogin then shows a loading dialog and posts the form built by getParmas to LOGIN_PATH,
 * with LoginCallback handling the reply. requestUserInfo and requestUserIcon post the stored user
 * id and token from BaseApp to the user and icon endpoints. The right navigation button opens
 * registration, the underlined link opens password recovery, and the social-login buttons only
 * show a toast.
 */
package com.fendaro.volunteerapp.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.BaseBean;
import com.fendaro.volunteerapp.dialog.LoadingDialogHelper;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.activity.ForgetPasswordActivity;
import com.fendaro.volunteerapp.utils.Tools;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class LoginActivity extends BaseActivity {
    static BaseBean emptyBaseBean = new BaseBean(), emptyResponseBean = new BaseBean();
    @ViewInject(R.id.accountEdit)
    EditText accountEdit;
    @ViewInject(R.id.passwordEdit)
    EditText passwordEdit;
    @ViewInject(R.id.forgetPasswordView)
    TextView forgetPasswordView;

    /**
     * Replaced by a new dialog on every requestLogin call.
     */
    LoadingDialogHelper loadingDialog; 
    /**
     * setRightBtn sends the register button's clicks to onClick, where btn_navigation_right opens
     * registration; the other buttons are bound by the OnClick annotation.
     */
    private void initView() {
        ViewUtils.inject(this);
        setCenter("登录");
        setLeftBtn("");
        setRightBtn("注册");
        forgetPasswordView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void requestLogin() {
        loadingDialog = new LoadingDialogHelper(this, "加载中。。。");
        loadingDialog.show();
        HttpRequestManager.getInstance().postRequest(this, UrlContents.LOGIN_PATH, getParmas(), false, false, new LoginCallback(this));
    }

    final void requestUserInfo() {
        HttpRequestManager.getInstance().postRequest(this, UrlContents.USER_PATH, getParma(), true, false, new LoginUserCallback(this));
    }

    final void requestUserIcon() {
        HttpRequestManager.getInstance().postRequest(this, UrlContents.USERICON_PATH, getParma(), true, false, new LoginIconCallback(this));
    }

    /**
     * currentUserId and userId both carry the current user's id. The map from getBaseParams is
     * filled in place and returned.
     */
    public Map<String, String> getParma() {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        params.put("userId", BaseApp.getInstance().getCurrentUserId());
        params.put("token", BaseApp.getInstance().getToken());
        return params;
    }

    /**
     * The device id and the trimmed password both pass through CommonParams.encode, while the
     * trimmed account name is sent as typed. getDeviceId needs the phone-state permission.
     */
    public Map<String, String> getParmas() {
        TelephonyManager tm = (TelephonyManager) this
                .getSystemService(TELEPHONY_SERVICE);
        String imei = tm.getDeviceId(); // 获取IMEI码
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("machineCode", CommonParams.getInstance().encode(imei));
        params.put("loginName", accountEdit.getText().toString().trim());
        params.put("userPwd", CommonParams.getInstance().encode(passwordEdit.getText().toString().trim()));
        return params;
    }

    /**
     * Checks the account before the password, so only the first empty field is reported and no
     * request is sent.
     */
    public void login() {
        if (Tools.isNull(accountEdit.getText().toString()))
            BaseApp.getInstance().showToast("用户名不能为空");
        else if (Tools.isNull(passwordEdit.getText().toString()))
            BaseApp.getInstance().showToast("密码不能为空");
        else
            requestLogin();
    }

    /**
     * btn_navigation_right is not in the annotation list, but it still arrives here through the
     * listener that setRightBtn sets.
     */
    @Override
    @OnClick({R.id.forgetPasswordView, R.id.weixinBtn, R.id.weiboBtn, R.id.qqBtn, R.id.loginBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                login();
                break;
            case R.id.forgetPasswordView:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btn_navigation_right:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.weixinBtn:
                BaseApp.getInstance().showToast("该功能未释放");
                // TODO: 接入微信接口
                break;
            case R.id.weiboBtn:
                BaseApp.getInstance().showToast("该功能未释放");
                break;
            case R.id.qqBtn:
                BaseApp.getInstance().showToast("该功能未释放");
                break;
            default:
                break;
        }
    }

    /**
     * setContentView must come before initView, which injects views from this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_login);
        initView();
    }
}
