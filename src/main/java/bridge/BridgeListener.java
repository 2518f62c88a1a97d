package bridge;

import android.webkit.WebView;

/** Answers one jsbridge call back to the page that made it. */
public final class BridgeListener {
    public final WebView webView;
    public final long callbackId;

    public BridgeListener(WebView webView, long callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    /** No handler has the object named in the call: the page is told so. */
    public void onNoMatch() {
        if (webView != null) {
            webView.loadUrl("javascript:window.JsBridge&&JsBridge.callback(" + callbackId + ",{'r':1,'result':'no such method'})");
        }
    }
}
