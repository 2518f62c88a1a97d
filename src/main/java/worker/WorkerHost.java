package worker;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import sdklog.SdkLog;

/**
 * Report batch of the sign-in SDK code: report items wait in {@link #pending} until an upload
 * (AuthTimeoutTask 17, on the primary executor) sends them; ActivityHandler kind 4 routes the work.
 */
public final class WorkerHost {
    public final Executor primaryExecutor = Executors.newSingleThreadExecutor();
    public final Executor secondaryExecutor = Executors.newSingleThreadExecutor();
    /** Report items not yet uploaded (each a map of field name to value). */
    public final ArrayList<Serializable> pending = new ArrayList<>();

    /** Upload form of the pending items (field "data", a JSON array), or null when none is pending. */
    public Bundle buildParams() {
        if (pending.isEmpty()) {
            return null;
        }
        JSONArray data = new JSONArray();
        for (Serializable item : pending) {
            data.put(item instanceof Map ? new JSONObject((Map) item) : String.valueOf(item));
        }
        Bundle params = new Bundle();
        params.putString("data", data.toString());
        return params;
    }

    /** Writes one upload's outcome to the log. */
    public void record(String action, long startTime, long requestSize, long responseSize, int resultCode, String detail) {
        SdkLog.debug("openSDK_LOG.ReportManager", action + ", start: " + startTime + ", sent: " + requestSize
                + ", received: " + responseSize + ", result: " + resultCode + (detail == null ? "" : ", " + detail));
    }
}
