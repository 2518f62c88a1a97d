/*
 * Starts WeChat login from the fields of a NetworkCheckTask. controller is the view, prevState is
 * the LoginAty used as context, payload is the LoginAty that stores the state, and target is the
 * LifecycleDispatcher whose started flag gates sending. The install check runs first, then the
 * agreement check, and each failure shows a toast. On success it stores a fresh random state in
 * payload.verifyCode and sends a SendAuth.Req with snsapi_userinfo scope. If that throws,
 * notifyViewUpdate undoes the shown state.
 */
package app.login;

import android.view.View;

import com.q71.q71camera.q71_main.LoginAty;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.network2.NetworkCallbackHolder;
import app.vip.NetworkCheckTask;
import toast.ToastUtil;
import app.util.AppHelper;

/**
 * 微信快捷登录：检测微信是否安装、是否已勾选同意，然后生成随机 state 存入登录页，
 * 构造 {@link SendAuth.Req} 发给微信客户端。
 */
public final class WeChatLoginRunnable implements Runnable {
    public final NetworkCheckTask params;

    public WeChatLoginRunnable(NetworkCheckTask params) {
        this.params = params;
    }

    @Override
    public final void run() {
        NetworkCheckTask params = this.params;
        View v = (View) params.controller;
        LoginAty loginAty = (LoginAty) params.prevState;
        // This instance answers only the install check. The request goes through a second instance
        // created below with the same arguments.
        IWXAPI api = WXAPIFactory.createWXAPI(loginAty, "YOUR_WECHAT_APP_ID", true);
        if (api.isWXAppInstalled()) {
            if (((LifecycleDispatcher) params.target).started) {
                NetworkCallbackHolder.getSyncInstance().notifyViewShown(v);
                try {
                    SendAuth.Req req = new SendAuth.Req();
                    // The same string is stored in payload.verifyCode and set on req.state, so the
                    // page keeps exactly what was sent.
                    String state = "LoginAtyAcmeSTca" + AppHelper.randomDigits(10);
                    ((LoginAty) params.payload).verifyCode = state;
                    req.scope = "snsapi_userinfo";
                    req.state = state;
                    WXAPIFactory.createWXAPI(loginAty, "YOUR_WECHAT_APP_ID", true).sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Undoes the notifyViewShown call above, so a failed send does not leave the
                    // view in its shown state.
                    NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(v);
                }
            } else {
                ToastUtil.show(loginAty, "请阅读并勾选同意");
            }
        } else {
            ToastUtil.show(loginAty, "请检查是否安装了微信");
        }
    }
}
