package app.click;

import android.view.View;

/**
 * Click listener base of the app's one-job click actions. Each subclass overrides the one method
 * it needs (a, run, onAction, execute or restart); a click walks that chain and so lands on it.
 */
public abstract class ActionBase implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        a();
    }

    public void a() {
        run();
    }

    public void run() {
        onAction();
    }

    public void onAction() {
        execute();
    }

    public void execute() {
        restart();
    }

    public void restart() {
    }
}
