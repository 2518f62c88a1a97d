/*
 * Turns the Alipay OpenAuthTask result into a login request for the login page. onResult ignores
 * the result code and memo and passes only the bundle to handleAuthResult. handleAuthResult checks
 * that the page is still reachable, that result_code is SUCCESS and that the returned state equals
 * the string startAlipayAuth stored in the page's phoneNumber field. On a match it sends a
 * RequestBodyDSFDL carrying auth_code through the page handler. Every other path, including a
 * thrown exception, ends in notifyViewUpdate on the footer layout.
 */
package app.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.OpenAuthTask;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyDSFDL;

import util.CryptoUtil;
import app.network2.NetworkCallbackHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 支付宝授权回调：授权成功且 state 校验通过时，把 auth_code 写入 {@link RequestBodyDSFDL}，
 * 通过登录页的 Handler 发出（what = 5100）；其余情况只恢复页面状态。
 */
public final class AlipayAuthCallback implements OpenAuthTask.Callback {
    public final LoginAty activity;
    /**
     * All work uses activity; activityRef is consulted only to check whether the page is still
     * alive.
     */
    public final WeakReference activityRef;

    public AlipayAuthCallback(LoginAty activity, WeakReference activityRef) {
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public final void onResult(int resultCode, String memo, Bundle bundle) {
        handleAuthResult(bundle);
    }

    /**
     * 授权结果回调，bundle 中用到的字段：
     * - result_code：SUCCESS 表示授权成功
     * - state：调起支付宝授权页时本端生成的随机串
     * - auth_code：授权码
     */
    public final void handleAuthResult(Bundle bundle) {
        LoginAty context = activity;
        Reference wr = activityRef;
        try {
            // If the weakly held page has been collected, no request is built and control drops to
            // the footer update at the end.
            if ((Context) wr.get() != null) {
                RequestBodyDSFDL bd = new RequestBodyDSFDL(context);
                bd.setQ71_category("ZFB");
                bd.setQ71_oid("ZFB000");

                // Bundle.get returns null for a missing key, so toString throws here. The catch
                // below absorbs that, and the footer is still updated.
                String getState = bundle.get("state").toString();
                // 回调携带的 state 需要与调起前本端生成的随机串一致，才算合法回调
                if ("SUCCESS".equals(bundle.get("result_code").toString()) && !"".equals(CryptoUtil.trim(getState))
                        && getState.equals(context.phoneNumber)) {
                    // Reached only when the state is non-blank after trimming and equal to
                    // phoneNumber, so a blank state can never pass the check.
                    bd.setQ71_tk(bundle.get("auth_code").toString());
                    Message msg = new Message();
                    msg.what = 5100;
                    msg.obj = bd;
                    context.handler.sendMessage(msg);
                    // Returning here skips the footer update; that update runs only on the paths
                    // that do not send.
                    return;
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(context.getBinding().footerBinding.footerLayout);
    }
}
