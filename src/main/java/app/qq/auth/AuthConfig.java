package app.qq.auth;

import android.app.Activity;

import java.lang.ref.Reference;

/**
 * QQ sign-in of one screen: the screen it runs for, and the names of the secure library that
 * sign-in loads (the asset name and the file it is copied to).
 */
public final class AuthConfig {
    public static String libName = "libwbsafeedit";
    public static String soName = "libwbsafeedit.so";

    public Reference<Activity> activityRef;

    public AuthConfig(Reference<Activity> activityRef) {
        this.activityRef = activityRef;
    }
}
