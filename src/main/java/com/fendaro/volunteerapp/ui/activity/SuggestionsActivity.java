/*
 * Collects written feedback with one of five categories and posts it. The five checkboxes act as a
 * single choice: clicking one to checked clears the other four and stores its number, "1" to "5",
 * in type. checkAndSubmit requires non-empty text and a checked box. submitSuggestion then posts
 * the map from sendParmas to SUGGESTIONS_PATH.
 */
package com.fendaro.volunteerapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fendaro.volunteerapp.BaseApp;
import com.fendaro.volunteerapp.R;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;
import com.fendaro.volunteerapp.common.CommonParams;
import com.fendaro.volunteerapp.network.HttpRequestManager;
import com.fendaro.volunteerapp.ui.BaseActivity;
import com.fendaro.volunteerapp.utils.AppManager;
import com.fendaro.volunteerapp.utils.UrlContents;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class SuggestionsActivity extends BaseActivity {

    @ViewInject(R.id.et_comment)
    private EditText contentEdit;

    /**
     * Number of the last box checked by a click; it stays null until one is checked, and keeps its
     * value when that box is unchecked again.
     */
    String type;

    @ViewInject(R.id.checkbox1)
    private CheckBox checkBoxType1;

    @ViewInject(R.id.checkbox2)
    private CheckBox checkBoxType2;

    @ViewInject(R.id.checkbox3)
    private CheckBox checkBoxType3;

    @ViewInject(R.id.checkbox4)
    private CheckBox checkBoxType4;

    @ViewInject(R.id.checkbox5)
    private CheckBox checkBoxType5;

    ResponBean response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        initView();
    }

    private void initView() {
        ViewUtils.inject(this);
        setCenter("意见反馈");
        setLeftBtn("");
        setRightBtn("");
    }

    @Override
    public void onBackPressed() {
        // Back goes through AppManager.finishActivity instead of the default back handling.
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick(
            {R.id.btn_commit, R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4, R.id.checkbox5})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                checkAndSubmit();
                break;
            case R.id.checkbox1:
                // The click has already toggled the box, so isChecked gives the new state;
                // unchecking a box leaves the other boxes and type unchanged.
                if (checkBoxType1.isChecked()) {
                    // setChecked does not fire OnClickListener, so clearing the other boxes does
                    // not re-enter this method.
                    checkBoxType2.setChecked(false);
                    checkBoxType3.setChecked(false);
                    checkBoxType4.setChecked(false);
                    checkBoxType5.setChecked(false);
                    type = "1";
                }
                break;
            case R.id.checkbox2:
                if (checkBoxType2.isChecked()) {
                    checkBoxType1.setChecked(false);
                    checkBoxType3.setChecked(false);
                    checkBoxType4.setChecked(false);
                    checkBoxType5.setChecked(false);
                    type = "2";
                }
                break;
            case R.id.checkbox3:
                if (checkBoxType3.isChecked()) {
                    checkBoxType1.setChecked(false);
                    checkBoxType2.setChecked(false);
                    checkBoxType4.setChecked(false);
                    checkBoxType5.setChecked(false);
                    type = "3";
                }
                break;
            case R.id.checkbox4:
                if (checkBoxType4.isChecked()) {
                    checkBoxType1.setChecked(false);
                    checkBoxType3.setChecked(false);
                    checkBoxType2.setChecked(false);
                    checkBoxType5.setChecked(false);
                    type = "4";
                }
                break;
            case R.id.checkbox5:
                if (checkBoxType5.isChecked()) {
                    checkBoxType1.setChecked(false);
                    checkBoxType3.setChecked(false);
                    checkBoxType4.setChecked(false);
                    checkBoxType2.setChecked(false);
                    type = "5";
                }
                break;
            default:
                break;
        }
    }

    private void checkAndSubmit() {
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            BaseApp.getInstance().showToast("内容不能为空哦！");
        } else if (!checkBoxType4.isChecked() & !checkBoxType2.isChecked()
                & !checkBoxType5.isChecked() & !checkBoxType1.isChecked()
                & !checkBoxType3.isChecked()) {
            // Reached only when all five boxes are unchecked; the & operators evaluate every call
            // but give the same result as && would.
            BaseApp.getInstance().showToast("请选择一个意见类型！");
        } else {
            // A checked box here means type holds its number, since every click that checks a box
            // also sets type.
            submitSuggestion();
        }
    }

    private void submitSuggestion() {
        loading("正在提交。。。");
        // This call takes no Context; the result goes to a SuggestionCallback built around this
        // activity.
        HttpRequestManager.getInstance().postNoContext(
                UrlContents.SUGGESTIONS_PATH, sendParmas(), true, false,
                new SuggestionCallback(this));
    }

    public Map<String, String> sendParmas() {
        // Starts from the base parameters of CommonParams and adds the user, token, trimmed
        // content and category; the current user id is sent as both currentUserId and
        // creatorUserId.
        Map<String, String> map = CommonParams.getInstance().getBaseParams();
        map.put("token", BaseApp.getInstance().getToken());
        map.put("content", contentEdit.getText().toString().trim());
        map.put("type", type);
        map.put("currentUserId", BaseApp.getInstance().getCurrentUserId());
        map.put("creatorUserId", BaseApp.getInstance().getCurrentUserId());
        return map;
    }

}
