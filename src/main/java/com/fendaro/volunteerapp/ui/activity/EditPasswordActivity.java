/*
 * Password-change screen. Pressing the update button runs validateInputs, and only if every check
 * passes does it post the token, the user id and the encrypted old and new passwords to the update
 * endpoint with a PasswordCallback. showMessageDialog builds a custom tip dialog whose dismiss,
 * logout and cancel controls each get their own listener.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class EditPasswordActivity extends BaseActivity {
    // 取得控件
    @ViewInject(R.id.old_psw)
    EditText oldPasswordInput;
    @ViewInject(R.id.new_psw)
    EditText newPasswordInput;
    @ViewInject(R.id.confirm_psw)
    EditText confirmPasswordInput;

    Handler handler = new Handler();
    ResponBean responseBean;
    AlertDialog.Builder dialogBuilder;

    private void initViews() {
        ViewUtils.inject(this);
        setCenter("修改密码");
        setLeftBtn("");
        dialogBuilder = new AlertDialog.Builder(this);
    }


    final void showMessageDialog(String message) {
        // The layout is inflated with no parent because it becomes the content of the dialog's
        // window.
        final RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.professional_dialog_tips, null);
        final Dialog alertDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is set, because AlertDialog installs its
        // own content when first shown and would otherwise replace the custom layout.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        ((TextView) view.findViewById(R.id.content_tv)).setText(message);
        ((Button) view.findViewById(R.id.dismiss_tv)).setOnClickListener(new DismissDialogClickListener(this, alertDialog));
        ((Button) view.findViewById(R.id.logout_tv)).setOnClickListener(new LogoutClickListener(this, alertDialog));
        ((ImageView) view.findViewById(R.id.cancel_iv)).setOnClickListener(new CancelDialogClickListener(this, alertDialog));
    }

    private void submitPassword() {
        HttpRequestManager.getInstance().postRequest(this, UrlContents.UPDATE_PWD_PATH, getPasswordParams(), true, true, new PasswordCallback(this));
    }

    private boolean validateInputs() {
        // The checks run in order and stop at the first failure, each with its own toast. flag
        // becomes true only when none of them fails.
        boolean flag = false;
        if (TextUtils.isEmpty(oldPasswordInput.getText().toString())) {
            BaseApp.getInstance().showToast("密码不能为空");
        } else if (TextUtils.isEmpty(newPasswordInput.getText().toString())) {
            BaseApp.getInstance().showToast("新密码不能为空");
        } else if (oldPasswordInput.getText().toString().equalsIgnoreCase(newPasswordInput.getText().toString())) {
            BaseApp.getInstance().showToast("新密码不能与原密码一致");
        } else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            BaseApp.getInstance().showToast("密码前后不一致，请确认");
        } else
            flag = true;
        return flag;
    }


    /**
     * 封装参数
     */
    public Map<String, String> getPasswordParams() {
        Map<String, String> params = CommonParams.getInstance().getBaseParams();
        params.put("token", BaseApp.getInstance().getToken());
        params.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        // Both passwords pass through CommonParams.encrypt before they are sent. The confirmation
        // field is never sent.
        params.put("userVo.userPwd", CommonParams.getInstance().encrypt(oldPasswordInput.getText().toString()));
        params.put("userVo.userPwdNew", CommonParams.getInstance().encrypt(newPasswordInput.getText().toString()));
        return params;
    }

    @Override
    @OnClick(value = {R.id.update_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_btn:
                // The request is sent only when validation passes. A failed check has already
                // shown its own toast.
                if (validateInputs())
                    submitPassword();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isNeedNetError = false;
        setContentView(R.layout.act_edit_password);
        initViews();
    }


}
