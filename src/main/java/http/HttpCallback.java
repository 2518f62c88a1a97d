package http;

import com.google.gson.Gson;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCode;

import app.network3.LegacyClientHolder;
import net.JsonCallback;
import order.OrderCallback;

import java.util.HashMap;

/**
 * Reply of a call to the own back-end, handed on by kind.
 * <ul>
 * <li>1: a member order; first is the Context, second the OrderCallback.</li>
 * <li>3: the member reward; first is the VIP screen, second the LegacyClientHolder.</li>
 * <li>6: the phone login; first is the OrderCallback, second the login screen. The reply goes on
 * as it is, since the login screen reads its envelope itself.</li>
 * </ul>
 * For kinds 1 and 3 only code "0" with status "success" counts as done; code
 * {@link #CODE_SIGNED_OUT} means the stored sign-in is no longer accepted; anything else, a reply
 * that does not parse and a failed call are failures.
 */
public final class HttpCallback implements JsonCallback {
    public static final String CODE_SIGNED_OUT = "-678100";

    public final int kind;
    public final Object first;
    public final Object second;

    public HttpCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** 0 done, 1 signed out, 2 failed. */
    private static int outcome(String body) {
        try {
            Q71ResponseCode code = new Gson().fromJson(body, Q71ResponseCode.class);
            if (code == null) {
                return 2;
            }
            if ("0".equals(code.getCode()) && "success".equals(code.getStatus())) {
                return 0;
            }
            return CODE_SIGNED_OUT.equals(code.getCode()) ? 1 : 2;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public void handleResponse(String body, HashMap headers) {
        switch (kind) {
            case 6:
                ((OrderCallback) first).onMessage(body);
                return;
            case 3: {
                LegacyClientHolder callback = (LegacyClientHolder) second;
                switch (outcome(body)) {
                    case 0:
                        callback.handleUserInfo(body);
                        return;
                    case 1:
                        callback.resetUser();
                        return;
                    default:
                        callback.notifyDone();
                        return;
                }
            }
            default: {
                OrderCallback callback = (OrderCallback) second;
                switch (outcome(body)) {
                    case 0:
                        callback.onMessage(body);
                        return;
                    case 1:
                        callback.onReset();
                        return;
                    default:
                        callback.onRefresh();
                        return;
                }
            }
        }
    }

    @Override
    public void handleFailure() {
        switch (kind) {
            case 6:
                ((OrderCallback) first).onRefresh();
                return;
            case 3:
                ((LegacyClientHolder) second).notifyDone();
                return;
            default:
                ((OrderCallback) second).onRefresh();
                return;
        }
    }
}
