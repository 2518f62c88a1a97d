// Stand-in for the Tencent QQ connect SDK: the sign-in client of a login screen; a sign-in is reported as cancelled at once, so no sign-in succeeds.
package app.qq.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sdkauth.UiListener;

public final class QqAuthClient {
    public final Context context;

    public QqAuthClient(Context context) {
        this.context = context;
    }

    public void startLogin(Activity activity, final UiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
