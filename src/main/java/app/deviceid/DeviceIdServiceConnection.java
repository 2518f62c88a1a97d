/*
 * Keeps the holder's service field in step with the binding. On connect it turns the received
 * IBinder into a DeviceIdInterface and stores it in the holder. On disconnect it clears the field.
 * Readers of holder.service see null before the first connection, after a null binder, and after a
 * disconnect.
 */
package app.deviceid;

import deviceid.ipc.BinderWrapper;
import deviceid.ipc.DeviceIdInterface;
import deviceid.ipc.DeviceIdStub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdServiceConnection implements ServiceConnection {
    public final DeviceIdHolder holder;

    public DeviceIdServiceConnection(DeviceIdHolder deviceIdHolder) {
        this.holder = deviceIdHolder;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        DeviceIdInterface deviceIdInterface;
        DeviceIdHolder deviceIdHolder = holder;
        int i = DeviceIdStub.DEFAULT_TRANSACTION;
        if (iBinder == null) {
            deviceIdInterface = null;
        } else {
            // Looks for a same-process implementation under the descriptor string. If none is
            // registered, or the one found has another type, the raw binder is wrapped in a
            // BinderWrapper instead.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            deviceIdInterface = (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdInterface)) ? new BinderWrapper(iBinder) : (DeviceIdInterface) queryLocalInterface;
        }
        deviceIdHolder.service = deviceIdInterface;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        DeviceIdHolder deviceIdHolder = holder;
        deviceIdHolder.service = null;
    }
}
