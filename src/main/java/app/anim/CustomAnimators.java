package app.anim;

import android.view.View;

public final class CustomAnimators {
    /**
     * Shows the view at alpha 0 and fades it in over the given milliseconds.
     */
    public static void fadeIn(View view, int duration) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
