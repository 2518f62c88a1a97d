package app.analytics;

import android.content.Context;

import java.util.HashMap;

import app.util2.EventLogger;

/**
 * The analytics context of one business call: its id, its parameters and the log of what
 * happened.
 */
public final class AnalyticsHost {
    public final Context context;
    public final String params;
    public final String bizId;
    public final EventLogger logger = new EventLogger();

    public AnalyticsHost(Context context, String params, String bizId) {
        this.context = context;
        this.params = params;
        this.bizId = bizId;
    }

    /** The location fields sent along with a call. */
    public static HashMap<String, String> buildLocMap(AnalyticsHost host) {
        HashMap<String, String> loc = new HashMap<>();
        loc.put("biz_id", host.bizId);
        return loc;
    }
}
