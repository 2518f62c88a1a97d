package app.startup;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Finishes the analytics start-up that Q71Application.onCreate only pre-initialises: the main
 * screen is reached after the user has agreed to the privacy policy, so the full init runs here,
 * once per process.
 */
public final class StartupHelper {
    public static StartupHelper instance;
    public boolean initialized;

    public static synchronized StartupHelper getInstance() {
        if (instance == null) {
            instance = new StartupHelper();
        }
        return instance;
    }

    public final void init(Context context, boolean logEnabled) {
        if (initialized) {
            return;
        }
        UMConfigure.setLogEnabled(logEnabled);
        UMConfigure.init(context.getApplicationContext(), "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        initialized = true;
    }
}
