/*
 * Runnable for the login screen. Type 0 makes the phone input focusable, focuses it and asks the
 * input method manager to show the keyboard. Any other type passes the footer layout to the shared
 * NetworkCallbackHolder's notifyViewUpdate. An exception in either path is only printed.
 */
package app.action;

import android.view.View;

import com.q71.q71camera.q71_main.LoginAty;

import app.network2.NetworkCallbackHolder;

/**
 * LoginAty 键盘相关任务
 */
public final class LoginKeyboardTask implements Runnable {

    public final int taskType;
    public final LoginAty loginActivity;

    /**
     * 构造函数
     */
    public LoginKeyboardTask(LoginAty loginActivity, int taskType) {
        this.taskType = taskType;
        this.loginActivity = loginActivity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                View textField = loginActivity.binding.headerBinding.phoneInput;
                try {
                    // Both focusable flags are set before requestFocus, because a view not
                    // focusable in touch mode refuses focus there, and showSoftInput acts on the
                    // focused view.
                    textField.setFocusable(true);
                    textField.setFocusableInTouchMode(true);
                    textField.requestFocus();
                    loginActivity.inputMethodManager.showSoftInput(textField, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    NetworkCallbackHolder cb = NetworkCallbackHolder.getSyncInstance();
                    cb.notifyViewUpdate(loginActivity.getBinding().footerBinding.footerLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
