/*
 * Collects request parameters into bundles and maps together with fixed connect and read timeouts.
 * ParamsSnapshot copies all of them, so values put after a snapshot stay out of it.
 */
package app.params;

import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

public final class ParamsBuilder {
    public String tag;
    public final int connectTimeout;
    public final int readTimeout;
    public final Bundle params = new Bundle();
    public final Bundle extras = new Bundle();
    public final HashMap objectParams = new HashMap();
    public final HashMap binaryParams = new HashMap();

    /**
     * The first argument is the object stored and the second is the bundle key; a null object is
     * ignored. Example: putValue(5, "page", b) calls b.putInt("page", 5).
     */
    public final void putValue(Object key, String value, Bundle params_) {
        if (key != null) {
            if (key instanceof String) {
                params_.putString(value, String.valueOf(key));
            } else if (key instanceof Integer) {
                params_.putInt(value, ((Integer)key).intValue());
            } else if (key instanceof Short) {
                params_.putShort(value, ((Short)key).shortValue());
            } else if (key instanceof Character) {
                params_.putChar(value, ((Character)key).charValue());
            } else if (key instanceof Byte) {
                params_.putByte(value, ((Byte)key).byteValue());
            } else if (key instanceof Long) {
                params_.putLong(value, ((Long)key).longValue());
            } else if (key instanceof Float) {
                params_.putFloat(value, ((Float)key).floatValue());
            } else if (key instanceof Double) {
                params_.putDouble(value, ((Double)key).doubleValue());
            } else if (key instanceof Boolean) {
                params_.putBoolean(value, ((Boolean)key).booleanValue());
            } else if (key instanceof byte[]) {
                // Byte arrays go to binaryParams, not to the given bundle.
                this.binaryParams.put(value, (byte[])key);
            } else {
                // String is tested first, so it is stored as a string rather than as a
                // Serializable. Anything else must be Serializable, or IllegalArgumentException is
                // thrown.
                if (!(key instanceof Serializable)) {
                    throw new IllegalArgumentException("Unsupported params type!");
                }

                params_.putSerializable(value, (Serializable)key);
            }
        }
    }

    public ParamsBuilder() {
        connectTimeout = 30000;
        readTimeout = 60000;
    }
}
