// Stand-in for the Kuaishou ad SDK: entry point; its load manager never fills an ad.
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    /** The SDK is not present: start-up reports a failure to the config's callback. */
    public static boolean init(android.content.Context context, SdkConfig config) {
        if (config != null && config.initCallback != null) {
            config.initCallback.onFail(-1, "ad SDK not present");
        }
        return false;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
