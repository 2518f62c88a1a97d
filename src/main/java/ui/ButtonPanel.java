package ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A two-button panel: its buttons and the listener told which one was tapped.
 */
public class ButtonPanel {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public PanelListener listener;
    public View firstButton;
    public View secondButton;
}
