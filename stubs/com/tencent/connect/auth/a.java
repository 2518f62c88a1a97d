// Stand-in for the Tencent QQ connect SDK: its sign-in dialog (the SDK's own short class name); the app only closes it and reports a cancel to its listener, or reloads its page address in its web view.
package com.tencent.connect.auth;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import sdkauth.UiListener;

public class a extends Dialog {
    /** Set once the sign-in has been answered, so no cancel follows. */
    public boolean m;
    public UiListener b;
    public WebView j;
    public String o;

    public a(Context context) {
        super(context);
    }
}
