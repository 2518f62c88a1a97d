/*
 * An action dispatched by kind over four untyped slots, whose meaning depends on which constructor
 * filled them. Kind 0 is the pay step of the coupon payment dialog. It checks network availability
 * and reads which of two pay-type marks is visible. It then stamps the order request with an empty
 * or device IP, starts CommonUtils.requestOrder with a callback holding this task, and dismisses
 * the dialog. Every other kind only posts a follow-up runnable 200 ms later, handing it this task
 * so it can read the same slots.
 */
package app.vip;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHygmTongyong;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import app.action.AuthTimeoutTask;
import app.action.QqLoginListener;
import app.click.ActionBase;
import jsbridge.ServiceHolder;
import app.databinding.AdDghyYhqBindingBase;
import app.dialog.ConfirmDialogTask;
import app.login.LifecycleDispatcher;
import app.login.WeChatLoginRunnable;
import callback.AuthCallback;
import app.network.CommonUtils;
import app.sdk.auth.SdkBridge;
import task.DelayedRunnable;
import toast.ToastUtil;
import app.util2.AppUtils;
import app.util2.DialogUtil;

public final class NetworkCheckTask extends ActionBase {
    public final int kind;
    public final Object target;
    /**
     * The slot names describe kind 0 only. For that kind, target is the PriceSummary, prevState is
     * the dialog binding, controller is the order request and payload is the dialog.
     */
    public final Object prevState;
    public final Object controller;
    public final Object payload;

    public NetworkCheckTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        super();
        this.kind = i;
        this.target = obj;
        this.prevState = obj2;
        this.controller = obj3;
        this.payload = obj4;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) this.payload;
                AdDghyYhqBindingBase adDghyYhqBindingBase = (AdDghyYhqBindingBase) this.prevState;
                RequestBodyHygmTongyong requestBodyHygmTongyong = (RequestBodyHygmTongyong) this.controller;
                PriceSummary priceSummary = (PriceSummary) this.target;
                // Without a network, only a toast is shown. The dialog stays open and no request
                // is made.
                if (!AppUtils.isNetworkAvailable(priceSummary)) {
                    ToastUtil.show(alertDialog, "请检查网络连接");
                    return;
                }
                // 0 is View.VISIBLE. If the first mark is visible, pay type 1 is requested below
                // with an empty IP. Otherwise, if the second mark is visible, pay type 2 is
                // requested with a device IP. If neither mark is visible, no order is requested,
                // but the dialog is still dismissed.
                if (!(adDghyYhqBindingBase.payTypeOneMark.getVisibility() == 0)) {
                    if (adDghyYhqBindingBase.payTypeTwoMark.getVisibility() == 0) {
                        try {
                            String iPAddress = null;
                            try {
                                // first non-loopback, non-link-local address of this device
                                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                                while (true) {
                                    if (!networkInterfaces.hasMoreElements()) {
                                        break;
                                    }
                                    Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                                    while (inetAddresses.hasMoreElements()) {
                                        InetAddress address = inetAddresses.nextElement();
                                        // Takes the first address that is neither loopback nor
                                        // link-local, in interface enumeration order. The break
                                        // leaves only the inner loop; the null check after it
                                        // stops the outer loop.
                                        if ((address.isLoopbackAddress() || address.isLinkLocalAddress()) ? false : true) {
                                            iPAddress = address.getHostAddress();
                                            break;
                                        }
                                    }
                                    if (iPAddress != null) {
                                        break;
                                    }
                                }
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                            // When no usable address is found, or the lookup failed with
                            // SocketException, the request is skipped silently and the dialog is
                            // still dismissed below.
                            if (iPAddress != null && !"".equals(iPAddress.trim())) {
                                priceSummary.binding.loading.getRoot().setVisibility(0);
                                requestBodyHygmTongyong.setQ71_ip(iPAddress);
                                // Pay type 2 completes through SdkBridge kind 2, and pay type 1
                                // through ServiceHolder kind 1; each holds this task. The loading
                                // overlay shown just before is hidden again here only if the call
                                // throws.
                                CommonUtils.requestOrder(priceSummary, requestBodyHygmTongyong, 2, new SdkBridge(2, this));
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            priceSummary.binding.loading.getRoot().setVisibility(8);
                        }
                    }
                    DialogUtil.dismiss(alertDialog);
                    return;
                }
                try {
                    priceSummary.binding.loading.getRoot().setVisibility(0);
                    requestBodyHygmTongyong.setQ71_ip("");
                    CommonUtils.requestOrder(priceSummary, requestBodyHygmTongyong, 1, new ServiceHolder(1, this));
                } catch (Exception e3) {
                    e3.printStackTrace();
                    priceSummary.binding.loading.getRoot().setVisibility(8);
                }
                DialogUtil.dismiss(alertDialog);
                return;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(12, this), 200L);
                return;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(17, this), 200L);
                return;
            case 3:
                new Handler(Looper.getMainLooper()).postDelayed(new WeChatLoginRunnable(this), 200L);
                return;
            case 4:
                // Kind 4 posts on the main looper of the ConfirmDialogTask's host, so for this
                // kind the target must be a ConfirmDialogTask.
                new Handler(((ConfirmDialogTask) this.target).host.getMainLooper()).postDelayed(new DelayedRunnable(25, this), 200L);
                return;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new AuthTimeoutTask(7, this), 200L);
                return;
        }
    }

    /**
     * Builds kind 2. The dispatcher goes to target, the login activity to prevState, the view to
     * controller and the QQ login listener to payload.
     */
    public NetworkCheckTask(LifecycleDispatcher lifecycleDispatcher, AuthCallback loginCallback, LoginAty loginAty, View view, QqLoginListener loginSession) {
        super();
        this.kind = 2;
        this.target = lifecycleDispatcher;
        this.prevState = loginAty;
        this.controller = view;
        this.payload = loginSession;
    }

    /**
     * Builds kind 3, which posts WeChatLoginRunnable. The first LoginAty argument goes to
     * prevState, the view to controller and the second LoginAty to payload.
     */
    public NetworkCheckTask(LifecycleDispatcher lifecycleDispatcher, LoginAty loginAty, AuthCallback loginCallback, View view, LoginAty loginAty2) {
        super();
        this.kind = 3;
        this.target = lifecycleDispatcher;
        this.prevState = loginAty;
        this.controller = view;
        this.payload = loginAty2;
    }
}
