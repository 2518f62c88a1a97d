package sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ sign-in result helpers used by LoginAty.onActivityResult.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    /** The listener action registered for a request code; null when the code has none. */
    public static String getActionByRequestCode(int requestCode) {
        switch (requestCode) {
            case 11101:
                return "action_login";
            default:
                return null;
        }
    }

    /** Parses the SDK's reply; a bare true/false becomes {"value": ...}. */
    public static JSONObject toJsonObject(String response) throws JSONException {
        if ("false".equals(response)) {
            response = "{value : false}";
        } else if ("true".equals(response)) {
            response = "{value : true}";
        }
        return new JSONObject(response);
    }
}
