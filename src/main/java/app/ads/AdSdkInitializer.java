package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import app.init.AppCore;

/**
 * Starts the Kuaishou ad SDK once per process, before the first splash or interstitial load.
 */
public final class AdSdkInitializer {
    public static volatile boolean initialized = false;

    private AdSdkInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // AppCore logs the SDK's start result.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .showNotification(true)
                .debug(false)
                .setInitCallback(AppCore.getInstance())
                .build());
        initialized = true;
    }
}
