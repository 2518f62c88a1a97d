package sdkhttp;

import android.content.Context;

import com.q71.q71camera.q71_main.Q71Application;

import org.json.JSONException;
import org.json.JSONObject;

/** The application context and JSON reading of the sign-in SDK code. */
public final class SdkEnv {
    public static Context context = Q71Application.instance;

    private SdkEnv() {
    }

    /** The reply text as a JSON object; empty or malformed text throws JSONException. */
    public static JSONObject parseJson(String text) throws JSONException {
        return new JSONObject(text == null ? "" : text);
    }
}
