package vip;

import com.q71.q71camera.q71_main.LoginAty;

/** The sign-in screen an SMS code request was sent from. */
public final class LoginHelper {
    public final LoginAty activity;

    public LoginHelper(LoginAty activity) {
        this.activity = activity;
    }
}
