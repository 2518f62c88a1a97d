/*
 * Updates the SMS code button label once a second for 60 seconds. It uses owner.destroyed as the
 * flag for whether a new code may be requested: onTick clears it and onFinish sets it.
 */
package app.login;

import android.os.CountDownTimer;

import app.databinding.CheckboxItemBinding;

/**
 * 短信验证码倒计时：60 秒内每秒把按钮文字刷新为剩余秒数，结束后恢复为"获取"。
 */
public final class SmsCountDownTimer extends CountDownTimer {
    public final LifecycleDispatcher owner;
    public final CheckboxItemBinding views;

    public SmsCountDownTimer(LifecycleDispatcher checkedHost, CheckboxItemBinding bindings) {
        super(60000L, 1000L);
        this.owner = checkedHost;
        this.views = bindings;
    }

    /**
     * 倒计时结束：重新允许获取验证码，按钮文本恢复为"获取"。
     */
    @Override
    public final void onFinish() {
        owner.destroyed = true;
        views.countdownText.setText("获取");
    }

    /**
     * 每秒回调：倒计时期间不允许再次获取，按钮文本显示剩余秒数（向上取整）。
     */
    @Override
    public final void onTick(long millis) {
        owner.destroyed = false;
        // Example: millis 59990 gives 59.99, which ceil turns into 60; millis 1200 gives 2.
        views.countdownText.setText(String.valueOf((int) Math.ceil(millis / 1000.0)));
    }
}
