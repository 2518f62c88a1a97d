/*
 * Holds the shared state for a bound device-ID service: its context, the connection, and the
 * current interface proxy, which is null until connected.
 */
package app.deviceid;

import deviceid.ipc.DeviceIdInterface;

import android.content.Context;

public final class DeviceIdHolder {
    public Context context = null;
    public DeviceIdServiceConnection connection;
    public DeviceIdInterface service;
}
