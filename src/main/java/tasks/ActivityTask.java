package tasks;

import android.app.Activity;

/**
 * A job run on a screen's UI thread; {@code kind} picks it.
 * <ul>
 * <li>10: the QQ secure library step is done (source is the SdkWorker): the sign-in goes on in
 * the screen, which the QQ SDK stand-in answers; nothing is left to run here.</li>
 * </ul>
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object source;
    public final Activity activity;

    public ActivityTask(int kind, Object source, Activity activity) {
        this.kind = kind;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
