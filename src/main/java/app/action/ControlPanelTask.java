/*
 * A Runnable that for type 0 posts message code 10002 to the finish screen's handler, and for
 * every other type calls that screen's loadInterstitial.
 */
package app.action;

import android.os.Message;

import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;

/**
 * ControlPanelAtyJiugeFinish 中的任务
 */
public final class ControlPanelTask implements Runnable {

    /**
     * Only 0 is singled out; all other values, including negatives, take the loadInterstitial
     * path.
     */
    public final int taskType;
    public final ControlPanelAtyJiugeFinish activity;

    /**
     * 构造函数
     */
    public ControlPanelTask(ControlPanelAtyJiugeFinish activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                Message message = new Message();
                message.what = 10002;
                // Sending through the handler moves the work for 10002 onto the handler's looper
                // thread, whatever thread runs this task.
                activity.handler.sendMessage(message);
                break;
            case 1:
                activity.loadInterstitial();
                break;
            case 2:
                activity.loadInterstitial();
                break;
            case 3:
                activity.loadInterstitial();
                break;
            default:
                activity.loadInterstitial();
                break;
        }
    }
}
