/*
 * Countdown timer that disables a TextView and shows the seconds left on each tick, then
 * re-enables it with a resend label when time runs out; mode selects which set of labels is used.
 */
package com.calnovo.huoyoyo.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown on a text button: disabled with the seconds left, then re-enabled.
 * mode 1: "获取验证码" button; other modes: "重新发送" link.
 */
public class TimeCountUtil extends CountDownTimer {
    private final Activity activity;
    private final TextView view;
    private final int mode;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView view, int mode) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the activity is finishing, the timer cancels itself so it stops updating the view,
        // and onFinish no longer runs.
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        view.setEnabled(false);
        // Rounds up, so 59001 ms left shows 60 and 1 ms shows 1, never 0.
        view.setText((millisUntilFinished + 999) / 1000 + (mode == 1 ? "秒后重新获取" : "秒后重新发送"));
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(mode == 1 ? "重新获取验证码" : "重新发送");
    }
}
