package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Main-looper handler of the shared loading overlay (kind 2): what 1001 shows the view in obj,
 * what 1002 hides it.
 */
public final class MainHandler extends Handler {
    public final int kind;

    public MainHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj instanceof View) {
            View view = (View) message.obj;
            if (message.what == 1001) {
                view.setVisibility(View.VISIBLE);
            } else if (message.what == 1002) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
