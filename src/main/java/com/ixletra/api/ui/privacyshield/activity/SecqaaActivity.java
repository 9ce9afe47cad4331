/*
 * Shows a security question and answer form whose title, hint and button label depend on an
 * integer action read from the intent. The question can be typed or picked from a dialog that
 * IssueItemClickListener writes into the input. On submit, action 3 checks the entries against
 * SecurityQuestionStore and opens the pattern screen in modify mode on a match; every other action
 * validates the entries, saves them and continues by action. createIntent builds the intent used
 * by every caller in this package.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixletra.api.applock.activity.AppLockActivity;
import com.ixletra.api.base.activity.BaseActivity;
import com.ixletra.api.database.SecurityQuestionStore;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.LockStringIds;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.resources.ResLayout;
import com.ixletra.api.ui.lock.PatternMode;
import com.ixletra.api.ui.lock.SecqaaInfo;
import com.ixletra.api.utils.ActivityLauncher;
import com.ixletra.api.utils.ToastUtils;

/**
 * 密保问题界面 设置密保-submit
 */
public class SecqaaActivity extends BaseActivity {

    /**
     * Package-visible so IssueItemClickListener can write the chosen question into it.
     */
    EditText issueInput;
    private ImageView moreButton;
    private EditText answerInput;
    private TextView hintText;
    private Button okButton;
    /**
     * Used as is when the intent carries no action extra.
     */
    private int action = 1;

    /**
     * Callers in this package pass 2, 3, 5 or 7.
     */
    public static Intent createIntent(Context context, int action) {
        Intent intent = new Intent(context, SecqaaActivity.class);
        intent.putExtra("action", action);
        return intent;
    }

    /**
     * 初始化控件
     */
    private void setupViews() {
        backButton.setVisibility(View.VISIBLE);
        backButton.setEnabled(true);
        // 隐藏跳过按钮
        skipButton.setVisibility(View.GONE);
        issueInput = (EditText) viewFinder.findView(ResId.et_issue);
        moreButton = (ImageView) viewFinder.findView(ResId.iv_more);
        answerInput = (EditText) viewFinder.findView(ResId.et_answer);
        hintText = (TextView) viewFinder.findView(ResId.tv_hint);
        okButton = (Button) viewFinder.findView(ResId.btn_ok);

        // Actions 1, 2, 3 and 7 set their own labels; any other value, such as 5, keeps the title
        // from setupTitleBar and the layout's hint and button text.
        switch (action) {
            case 3:
                titleView.setText(LockStringIds.bdn_reset_password);
                hintText.setVisibility(View.GONE);
                okButton.setText(LockStringIds.bdn_txt_next);
                break;
            case 1:
                titleView.setText(LockStringIds.bdn_txt_secqaa_setup);
                hintText.setVisibility(View.VISIBLE);
                okButton.setText(LockStringIds.bdn_txt_secqaa_setup_submit);
                break;
            case 2:
                titleView.setText(LockStringIds.bdn_txt_secqaa);
                hintText.setVisibility(View.VISIBLE);
                okButton.setText(LockStringIds.bdn_txt_secqaa_setup_submit);
                break;
            case 7:
                titleView.setText(LockStringIds.bdn_txt_secqaa_setup);
                hintText.setVisibility(View.VISIBLE);
                okButton.setText(LockStringIds.bdn_txt_secqaa_setup_submit);
                break;
        }
    }

    private void bindListeners() {
        moreButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * 选择密保问题
     */
    private void showIssueDialog() {
        // The dialog lists the same array that IssueItemClickListener indexes by the picked
        // position.
        new AlertDialog.Builder(this)
                .setItems(ResLayout.bdn_secqaa_issue, new IssueItemClickListener(this))
                .create().show();
    }

    /**
     * Both entries are trimmed first, so leading and trailing spaces never count in the checks or
     * in what is saved.
     */
    private void submit() {
        String issue = issueInput.getText().toString().trim();
        String answer = answerInput.getText().toString().trim();
        // reset
        if (action == 3) {
            // Starting from empty values means a missing record fails the emptiness checks below
            // instead of matching.
            String issueStored = "";
            String answerStored = "";
            SecqaaInfo secqaaInfo = SecurityQuestionStore.load();
            if (secqaaInfo != null) {
                issueStored = secqaaInfo.question;
                answerStored = secqaaInfo.answer;
            }
            // Needs a stored pair and exact, case-sensitive matches on both entries; a stored
            // answer "Cat" rejects "cat". A failure only shows a toast and leaves the screen open.
            if (!TextUtils.isEmpty(issueStored) && !TextUtils.isEmpty(answerStored)
                    && issue.equals(issueStored) && answer.equals(answerStored)) {
                // 验证成功-进入重置密码界面
                ActivityLauncher.startActivityWithExtra(this, LockPatternActivity.class, LockPatternActivity.LOCK_TYPE_CLASS_NAME, PatternMode.ModifyPattern);
                finish();
            } else {
                ToastUtils.showMessage(this, LockStringIds.bdn_txt_secqaa_hint8);
            }
        }
        // submit
        else {
            // The checks run in order and stop at the first failure: empty question, empty answer,
            // either entry too long, then an answer containing '#'.
            if (TextUtils.isEmpty(issue)) {
                ToastUtils.showText(this, getString(LockStringIds.bdn_txt_secqaa_hint5));
            } else if (TextUtils.isEmpty(answer)) {
                ToastUtils.showText(this, getString(LockStringIds.bdn_txt_secqaa_hint6));
            } else if (issue.length() > 50 || answer.length() > 50) { // issue || answer over 50
                ToastUtils.showText(this, getString(LockStringIds.bdn_txt_secqaa_hint3));
            }
            // 密保答案中包含#
            else if (answer.contains("#")) {
                ToastUtils.showText(this, getString(LockStringIds.bdn_txt_secqaa_hint0));
            }
            else {
                // 保存密保问题
                SecurityQuestionStore.saveQuestionAndAnswer(issue, answer);
                // After saving, action 1 opens AppLockActivity, 5 opens StrongBoxSettingActivity,
                // 2 shows a confirmation toast and 7 sets RESULT_OK for the forwarded caller; the
                // screen then finishes in every case.
                if (action == 1) {
                    // 应用锁
                    ActivityLauncher.startActivity(this, AppLockActivity.class);
                } else if (action == 5) {
                    // 重置密保
                    ActivityLauncher.startActivity(this, StrongBoxSettingActivity.class);
                } else if (action == 2) {
                    // 修改密保
                    ToastUtils.showText(this, getString(LockStringIds.bdn_txt_secqaa_hint7));
                } else if (action == 7) {
                    // 密保设置完成
                    setResult(RESULT_OK);
                }
                finish();
            }
        }
    }

    @Override
    protected void setupLayout() {
    }

    @Override
    protected void setupTitleBar() {
        // The base title bar is set up first, then its title is replaced; setupViews may replace
        // it again for known actions.
        super.setupTitleBar();
        titleView.setText(LockStringIds.bdn_txt_secqaa_setup);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResId.iv_more) {
            showIssueDialog();
        } else if (v.getId() == ResId.btn_ok) {
            submit();
        }
        // super.onClick still runs for every tap, after this screen's own handling.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // action is read before super.onCreate, so it is already set when setupViews runs.
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getIntExtra("action", 1);
        }
        super.onCreate(savedInstanceState);
        // The layout comes first, then the title bar, then the views that setupViews finds, and
        // last the listeners, which need moreButton and okButton.
        setContentView(LayoutRes.bdn_activity_secqaa);
        setupTitleBar();
        setupViews();
        bindListeners();
    }

}
