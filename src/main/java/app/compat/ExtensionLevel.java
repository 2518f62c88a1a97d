package app.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

/**
 * The platform's SDK extension level for Android R, which decides whether the system photo picker
 * is there. 0 below Android R.
 */
public final class ExtensionLevel {
    public static int current() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        }
        return 0;
    }
}
