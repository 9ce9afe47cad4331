/*
 * Counts down on a Button: each tick disables it and shows the seconds left, and on finish it is
 * re-enabled with the text "重发". Enabling and disabling go through setGetCodeButtonEnable, which
 * picks the active or negative background.
 */
package com.fendaro.volunteerapp.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.Button;

import com.fendaro.volunteerapp.R;

public class TimeCount extends CountDownTimer {
    Activity activity;
    Button view;

    public TimeCount(long millisInFuture, long countDownInterval, Button v, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.view = v;
        this.activity = activity;
    }

    /**
     * 激活按钮样式
     */
    private void setGetCodeButtonActive(Button view) {
        //激活的样式
        view.setTextColor(view.getResources().getColor(R.color.white));
        view.setBackgroundResource(R.mipmap.activebutton);
    }

    /**
     * 设置验证码按钮的状态
     *
     * @param isActive 状态时候激活，true 激活，false ：不激活
     */
    private void setGetCodeButtonEnable(boolean isActive, Button button, Activity activity) {
        Button mCurrentBtn;
        if (button == null) {
            // With a null button, the button is looked up in the activity by R.id.btn_send.
            mCurrentBtn = (Button) activity.findViewById(R.id.btn_send);
        } else {
            mCurrentBtn = button;
        }
        // Restyling only when the enabled state changes means the background is set once per
        // transition, not on every tick.
        if (isActive && !mCurrentBtn.isEnabled()) {
            setGetCodeButtonActive(mCurrentBtn);
        } else if (!isActive && mCurrentBtn.isEnabled()) {
            setGetCodeButtonNegative(mCurrentBtn);
        }
        mCurrentBtn.setEnabled(isActive);
    }

    /**
     * 未激活按钮样式
     */
    private void setGetCodeButtonNegative(Button view) {
        //未激活的样式
        view.setTextColor(view.getResources().getColor(R.color.white));
        view.setBackgroundResource(R.mipmap.negative_button);
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        view.setText("重发");
        setGetCodeButtonEnable(true, view, activity);
    }

    @Override

    public void onTick(long millisUntilFinished) {
        setGetCodeButtonEnable(false, view, activity);
        // Whole seconds, zero-padded below ten: 9500 ms gives 9 and shows "09S", 15000 ms shows
        // "15S".
        view.setText(millisUntilFinished / 1000 < 10 ? "0" + millisUntilFinished / 1000 + "S" : millisUntilFinished / 1000 + "S");
    }
}
