/*
 * Stores the login page, its lifecycle dispatcher, a view and an AuthCallback for a
 * DelayedRunnable to use later. execute does no work itself: it posts DelayedRunnable with tag 18
 * and this task to the main looper.
 */
package app.login;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.q71.q71camera.q71_main.LoginAty;

import callback.AuthCallback;
import app.click.ActionBase;
import task.DelayedRunnable;

/**
 * 延迟登录任务：延迟 200ms 后在主线程继续处理。
 */
public final class DelayedLoginTask extends ActionBase {
    public final LifecycleDispatcher owner;
    public final View view;
    public final LoginAty context;
    public final LoginAty activity;
    public final LoginAty appActivity;
    public final AuthCallback callback;

    /**
     * Parameter names do not line up with the fields: host goes to context, and context goes to
     * appActivity.
     */
    public DelayedLoginTask(LifecycleDispatcher checked, View contentView, LoginAty host, LoginAty activity, LoginAty context, AuthCallback callback) {
        owner = checked;
        view = contentView;
        this.context = host;
        this.activity = activity;
        this.appActivity = context;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        // A new Handler on the main looper lets execute be called from any thread, while the
        // runnable still runs on the UI thread 200 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedRunnable(18, this), 200L);
    }
}
