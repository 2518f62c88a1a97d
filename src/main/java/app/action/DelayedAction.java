/*
 * Main-screen action that, by actionId, either schedules one AppJob on the main looper after a
 * short delay or calls scheduleDelayedQuery straight away.
 */
package app.action;

import android.os.Handler;

import com.q71.q71camera.q71_main.Q71MainAty;

import app.click.ActionBase;

/**
 * 通用延迟动作
 */
public final class DelayedAction extends ActionBase {

    /**
     * Fixed at construction; values above 2 and negatives all take the immediate
     * scheduleDelayedQuery path.
     */
    public final int actionId;
    public final Q71MainAty mainActivity;

    /**
     * 构造函数
     */
    public DelayedAction(Q71MainAty mainActivity, int actionId) {
        super();
        this.actionId = actionId;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void a() {
        // Values 0 and 1 post AppJob tasks 16 and 24 after 120 ms, and 2 posts task 26 after 200 ms.
        // Any other value calls scheduleDelayedQuery at once.
        switch (actionId) {
            case 0:
                // A new Handler bound to the main looper is made on each call, so the job runs on
                // the UI thread even if a() runs on another thread. Each job receives this action
                // as its second argument.
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(16, this), 120L);
                break;
            case 1:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(24, this), 120L);
                break;
            case 2:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(26, this), 200L);
                break;
            default:
                mainActivity.scheduleDelayedQuery();
                break;
        }
    }
}
