package sdkutil;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** State the sign-in SDK code shares: the application context, and a stream copy. */
public final class SdkGlobals {

    public static Context appContext;

    private SdkGlobals() {
    }

    /** Copies the input to the end into the output; returns the byte count. */
    public static long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        out.flush();
        return total;
    }
}
