package launch;

import android.content.Intent;

/** Starts the screen an intent names, through the caller's launcher. */
public interface IntentHandler {
    void launch(Intent intent);
}
