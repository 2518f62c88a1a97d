// Stand-in for the Tencent QQ connect SDK: global context and the channel block of the app package; no package carries one here.
package app.qq.util;

import android.content.Context;

import java.io.RandomAccessFile;

public final class QqGlobal {
    public static Context context;

    private QqGlobal() {
    }

    /** Path of the app package file, or null when it is not known. */
    public static String apkPath(Context context) {
        try {
            return context.getApplicationInfo().sourceDir;
        } catch (Exception e) {
            return null;
        }
    }

    /** The channel block of the package file; none is present, so null. */
    public static byte[] readChannelBlock(RandomAccessFile file) {
        return null;
    }
}
