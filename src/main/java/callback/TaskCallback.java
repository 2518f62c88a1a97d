package callback;

import android.os.Message;

import app.action.AgreementCheckTask;
import app.init.Callback2;

/**
 * Completion callback of a task, chosen by kind. Kind 11 (AgreementCheckTask, mode 0): once the
 * user state has loaded, message 1001 (open the message box) goes to the main screen's UI
 * handler. Kind 12 (theme screen): nothing more to do once the state has loaded.
 */
public final class TaskCallback implements Callback2 {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 12:
                break;
            default: {
                Message message = new Message();
                message.what = 1001;
                ((AgreementCheckTask) target).activity.uiHandler.sendMessage(message);
                break;
            }
        }
    }
}
