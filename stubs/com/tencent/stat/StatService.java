// Stand-in for the Tencent MTA statistics SDK: start-up calls only record state; nothing is reported anywhere.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public final class StatService {
    private static Application application;
    private static String appKey;
    private static String sdkVersion;

    private StatService() {
    }

    public static void registerActivityLifecycleCallbacks(Application app) {
        application = app;
    }

    public static void startStatService(Context context, String key, String version) throws MtaSDkException {
        appKey = key;
        sdkVersion = version;
    }
}
