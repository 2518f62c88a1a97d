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
        // Kind 1 is the update dialog's: 1006 download progress (obj Integer percent), 1007 done.
        if (kind == 1) {
            com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar bar = app.update.UpdateDialogManager.getInstance().progressBar;
            if (bar != null && message.what == 1006 && message.obj instanceof Integer) {
                bar.setProgress((Integer) message.obj);
            } else if (bar != null && message.what == 1007) {
                bar.setProgress(bar.getMax());
            }
            return;
        }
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
