package sdkhttp;

import android.content.Context;

import org.json.JSONObject;

/** Settings of the sign-in SDK code by app id; a setting that was never set reads as 0. */
public final class SdkConfig {
    private static final java.util.HashMap<String, SdkConfig> instances = new java.util.HashMap<>();
    private final JSONObject values = new JSONObject();

    public static synchronized SdkConfig getInstance(Context context, String appId) {
        String key = appId == null ? "" : appId;
        SdkConfig config = instances.get(key);
        if (config == null) {
            config = new SdkConfig();
            instances.put(key, config);
        }
        return config;
    }

    public int getInt(String name) {
        return values.optInt(name);
    }
}
