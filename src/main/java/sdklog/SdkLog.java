package sdklog;

import android.util.Log;

/** Log lines of the sign-in SDK code, written to the Android log under their tag. */
public final class SdkLog {

    private SdkLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** An error line, with the exception when there is one. */
    public static void error(String tag, String message, Throwable... error) {
        Log.e(tag, message, error.length > 0 ? error[0] : null);
    }
}
