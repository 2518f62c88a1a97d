// Stand-in for the MSA device-id SDK: the binder interface of the ZUI device-id service (org.repackage.com.zui.deviceidservice.IDeviceidInterface); the app calls none of its members.
package deviceid.ipc;

import android.os.IInterface;

public interface DeviceIdInterface extends IInterface {
}
