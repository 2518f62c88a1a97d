package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press effect of the app's buttons: the view dims while a finger is on it. Returns false, so the
 * view's own click handling still runs.
 */
public final class TouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                break;
            default:
                break;
        }
        return false;
    }
}
