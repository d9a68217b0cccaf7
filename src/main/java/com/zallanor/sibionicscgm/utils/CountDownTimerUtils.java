/*
 * Counts down a button's resend delay. Each tick keeps the button disabled and shows the whole
 * seconds left; when the timer finishes, the button is enabled again and shows resend text.
 */
package com.zallanor.sibionicscgm.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final Button mButton;

    public CountDownTimerUtils(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        // Integer division truncates, so 59500 ms is shown as 59s.
        mButton.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("重新获取");
    }
}
