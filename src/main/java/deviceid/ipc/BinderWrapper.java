/*
 * Fallback DeviceIdInterface used when a binder has no matching local interface; it only keeps the
 * IBinder and returns it from asBinder.
 */
package deviceid.ipc;

import android.os.IBinder;

public final class BinderWrapper implements DeviceIdInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public BinderWrapper(IBinder iBinder) {
        this.binder = iBinder;
    }
}
