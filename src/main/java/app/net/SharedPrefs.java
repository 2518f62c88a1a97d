package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.jsoup.Connection;

import java.util.Map;

import app.network3.LegacyClientHolder;

/**
 * Small stored-value helpers: named preference files and the app's default preferences, an
 * argument check, and a new page connection (a kind-16 LegacyClientHolder) for an url.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    /** Writes every entry of values into the preference file called name. */
    public static void save(Context context, String name, Map values) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Object entry : values.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            editor.putString(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        editor.apply();
    }

    /** The value stored under key in the default preferences, or defaultValue. */
    public static String readFromPrefs(Object caller, Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /** Stores value under key in the default preferences. */
    public static void saveToPrefs(Object caller, Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Returns arg, or throws NullPointerException with message when it is null. */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }

    /** A page connection to url, not yet executed. */
    public static LegacyClientHolder connect(String url) {
        LegacyClientHolder connection = new LegacyClientHolder(16);
        ((Connection) connection.target).url(url);
        return connection;
    }
}
