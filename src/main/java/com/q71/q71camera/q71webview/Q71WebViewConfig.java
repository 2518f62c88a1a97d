/*
 * Wraps one URL string, set only in the constructor, in a Serializable object, alongside a public
 * TAG constant.
 */
package com.q71.q71camera.q71webview;

import java.io.Serializable;

public class Q71WebViewConfig implements Serializable {

    public static final String TAG = "q71webviewconfig";

    private String str_url;

    public Q71WebViewConfig(String str_url) {
        this.str_url = str_url;
    }

    public String getStr_url() {
        return str_url;
    }
}
