package app.launch;

import android.content.Intent;

/** Starts an image pick or capture intent and routes its result. */
public interface ResultLauncher {
    void launch(Intent intent);
}
