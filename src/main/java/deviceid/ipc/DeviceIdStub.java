/*
 * Abstract Binder base for the device-ID interface; its static DEFAULT_TRANSACTION is always 0.
 */
package deviceid.ipc;

import android.os.Binder;

public abstract class DeviceIdStub extends Binder implements DeviceIdInterface {
    public static final int DEFAULT_TRANSACTION;

    static {
        DEFAULT_TRANSACTION = 0;
    }
}
