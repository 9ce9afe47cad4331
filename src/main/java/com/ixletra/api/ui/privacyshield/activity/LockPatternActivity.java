/*
 * Shows a gesture-pattern screen in one of three modes taken from the intent: creating a pattern,
 * modifying it, or otherwise checking a drawing against the saved one. onCreate reads the mode,
 * retry limit and title, inflates the layout, finds views in initViews and sets texts and buttons
 * in updateUi; onNewIntent repeats the mode read and updateUi for a reused instance. Finished
 * drawings go to LockPatternListener, which reads and writes the package-visible fields and views
 * here, so initViews must run before any drawing arrives. Button taps, the forget-password link
 * and the back key are handled in onClick and onKeyDown.
 */
package com.ixletra.api.ui.privacyshield.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixletra.api.base.activity.BaseActivity;
import com.ixletra.api.privatesapce.widget.LockPatternView;
import com.ixletra.api.privatesapce.widget.PatternListener;
import com.ixletra.api.resources.LayoutRes;
import com.ixletra.api.resources.LockStringIds;
import com.ixletra.api.resources.ResId;
import com.ixletra.api.ui.lock.PatternInfo;
import com.ixletra.api.ui.lock.PatternManager;
import com.ixletra.api.ui.lock.PatternMode;
import com.ixletra.api.ui.lock.PrivacyManager;

import org.apache.commons.lang3.StringUtils;

public class LockPatternActivity
        extends BaseActivity {
    /**
     * Full class name, used as the prefix of the retry-limit extra key.
     */
    public static final String ACTIVITY_CLASS_NAME = LockPatternActivity.class.getName();

    /**
     * Extra key under which callers pass the PatternMode; it is the PatternMode class name, not
     * this activity's.
     */
    public static final String LOCK_TYPE_CLASS_NAME = PatternMode.class
            .getName();

    /**
     * Extra key for the number of wrong unlock attempts allowed; onCreate and onNewIntent fall
     * back to 5 when it is absent.
     */
    public static final String EXTRA_MAX_RETRY = ACTIVITY_CLASS_NAME + ".max_retry";

    /**
     * 已重试次数
     */
    int retryCount = 0;

    /**
     * 是否首次输入
     */
    boolean firstEntry = true;

    /**
     * First drawing in create or modify mode; empty means none is held yet, which the cancel
     * branch of onClick checks.
     */
    String pattern = "";
    /**
     * Second drawing, compared with pattern before anything is saved.
     */
    String confirmPattern = "";
    /**
     * Stays empty unless loadSavedPattern finds a non-blank stored password.
     */
    String savedPattern = "";

    /**
     * 页面标题
     */
    private String title = null;

    /**
     * The l pattern view.
     */
    LockPatternView lockPatternView;

    /**
     * The info text.
     */
    TextView infoText;

    /**
     * The forget password text.
     */
    private TextView forgetPasswordView;

    /**
     * The cancel button.
     */
    Button cancelButton;

    /**
     * The confirm button.
     */
    Button confirmButton;
    /**
     * The footer layout
     */
    private View footerLayout;

    /**
     * The mode.
     */
    PatternMode lockType;

    /**
     * Compared with retryCount using >=, so with 5 the screen closes on the fifth wrong drawing.
     */
    int maxRetry;

    private final int ERROR_DELAY_MS = 1000;

    /**
     * Holds this activity and changes its fields on each finished drawing.
     */
    private PatternListener patternListener = new LockPatternListener(this);

    /**
     * 取消按钮监听器
     */
    private final View.OnClickListener cancelListener = new CancelClickListener(this);

    /**
     * 初始化页面
     */
    private void initViews() {
        // The title bar is set up before its titleView and backButton are used below.
        setupTitleBar();
        titleView.setText(getTitleText());
        footerLayout = findViewById(ResId.alp_lpa_layout_footer);
        // The title-bar back button closes the screen through CancelClickListener.
        backButton.setOnClickListener(cancelListener);
        backButton.setOnClickListener(cancelListener);
        lockPatternView = (LockPatternView) findViewById(ResId.alp_lpa_lockPattern);
        infoText = (TextView) findViewById(ResId.alp_lpa_text_info);
        // 忘记密码
        forgetPasswordView = (TextView) findViewById(ResId.tv_forget_password);
        // Hidden here; updateUi decides the final visibility by mode.
        forgetPasswordView.setVisibility(View.GONE);
        // Forget-password taps are handled by this activity's onClick.
        forgetPasswordView.setOnClickListener(this);
        cancelButton = (Button) findViewById(ResId.alp_lpa_button_cancel);
        confirmButton = (Button) findViewById(ResId.alp_lpa_button_confirm);
        // From here on every completed drawing reaches LockPatternListener.
        lockPatternView.setOnPatternListener(patternListener);
    }

    /**
     * Sets title, hint and button state for the current lockType, after onCreate or onNewIntent
     * has resolved it. Create mode leaves savedPattern alone, modify loads it, and any other mode
     * is treated as unlock: it loads the saved pattern and shows forget-password only when
     * PrivacyManager reports a password set and its switch on.
     */
    private void updateUi() {
        if (lockType == PatternMode.CreatePattern) {
            titleView.setText("设置密码");
            // 创建密码
            forgetPasswordView.setVisibility(View.GONE);
            infoText.setText(getString(LockStringIds.bdn_alp_msg_set_draw_password));
            infoText.setText("请绘制手势密码");
            // Confirm stays disabled until the listener accepts a first drawing of at least four
            // characters.
            confirmButton.setEnabled(false);
            // Cancel and confirm taps both route to onClick.
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }
        else if (lockType == PatternMode.ModifyPattern) {
            titleView.setText("修改密码");
            // 修改密码
            forgetPasswordView.setVisibility(View.GONE);
            infoText.setText("请绘制手势密码");
            loadSavedPattern();
            confirmButton.setEnabled(false);
            cancelButton.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
        }
        else {
            // 解密密码
            forgetPasswordView.setVisibility(View.VISIBLE);
            infoText.setText(getString(LockStringIds.bdn_alp_msg_draw_an_unlock_pattern));
            // 获取保存的密码
            loadSavedPattern();
            // 忘记密码显示
            if (PrivacyManager.isPasswordSet() &&
                    PrivacyManager.isSwitchOn()) {
                forgetPasswordView.setVisibility(View.VISIBLE);
            } else {
                forgetPasswordView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 载入保存的密码
     */
    private void loadSavedPattern() {
        PatternInfo pattern = PatternManager.loadPassword();
        // A missing or blank stored password keeps the previous value of savedPattern.
        if (pattern != null && StringUtils.isNotBlank(pattern.password)) {
            savedPattern = pattern.password;
        }
    }

    /**
     * Uses the lockTitleKey extra when it is non-empty, otherwise the default protect string.
     */
    public String getTitleText() {
        return TextUtils.isEmpty(title) ? getString(LockStringIds.bdn_private_space_protect) : title;
    }

    @Override
    protected void setupLayout() {
    }


    /**
     * Cancel during confirmation returns to the first-drawing step instead of closing; at any
     * other time it closes with RESULT_CANCELED. Confirm on the first step only moves to the
     * second step; on the second it saves and closes with RESULT_OK only when both drawings match,
     * and otherwise does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResId.alp_lpa_button_cancel) {
            // After an accepted first drawing, firstEntry is false and pattern is non-empty, so
            // cancel clears pattern and goes back to the first step.
            if (!firstEntry && !"".equals(pattern)) {
                firstEntry = true;
                lockPatternView.lockAndReset();
                cancelButton.setText(getString(LockStringIds.bdn_txt_cancel));
                infoText.setText(getString(LockStringIds.bdn_alp_msg_draw_an_unlock_pattern));
                pattern = "";
                confirmButton.setEnabled(false);
            } else {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        } else if (v.getId() == ResId.alp_lpa_button_confirm) {
            if (firstEntry) {
                lockPatternView.lockAndReset();
                firstEntry = false;
                confirmButton.setText(getString(LockStringIds.bdn_alp_cmd_confirm));
                cancelButton.setText(getString(LockStringIds.bdn_txt_cancel));
            } else {
                if (confirmPattern.equals(pattern)) {
                    lockPatternView.savePassword(this, confirmPattern);
                    setResult(Activity.RESULT_OK,
                            new Intent());
                    finish();
                }
            }
        }
        // 忘记密码按钮
        else if (v.getId() == ResId.tv_forget_password) {
            // 密保问题界面
            Intent intent = SecqaaActivity.createIntent(this, 3);
            // Action 3 makes SecqaaActivity check the stored question and answer, then open this
            // screen in ModifyPattern mode.
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取锁屏类型
        lockType = (PatternMode) getIntent().getSerializableExtra(
                LOCK_TYPE_CLASS_NAME);
        maxRetry = getIntent().getIntExtra(EXTRA_MAX_RETRY, 5);
        title = getIntent().getStringExtra("lockTitleKey");
        // A missing mode extra defaults to CreatePattern.
        if (lockType == null) {
            lockType = PatternMode.CreatePattern;
        }
        // The layout must be in place before initViews looks up the views.
        setContentView(LayoutRes.bdn_activity_alp_lock_pattern);
        // 页面控件初始化
        initViews();
        updateUi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes with RESULT_CANCELED and consumes the event at any step.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the getIntent calls below read the new extras.
        setIntent(intent);
        lockType = (PatternMode) getIntent().getSerializableExtra(
                LOCK_TYPE_CLASS_NAME);
        maxRetry = getIntent().getIntExtra(EXTRA_MAX_RETRY, 5);

        if (lockType == null) {
            lockType = PatternMode.CreatePattern;
        }
        // The views already exist from onCreate, so only updateUi runs again.
        updateUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
