package http;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCode;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCodeUserInfoTy;

import app.init.ConfigLoader;
import app.network3.LegacyClientHolder;
import app.vip.ViewAction;
import event.EventMessage;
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
 * <li>12: the member status of the VIP screen in first: the member state and its end are taken
 * from the reply, then the card and the price list are redrawn.</li>
 * </ul>
 * For kinds 1, 3 and 12 only code "0" with status "success" counts as done; code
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
            case 12: {
                VIPAty activity = (VIPAty) first;
                switch (outcome(body)) {
                    case 0: {
                        Q71ResponseCodeUserInfoTy status = new Gson().fromJson(body, Q71ResponseCodeUserInfoTy.class);
                        long end = 0L;
                        try {
                            end = Long.parseLong(status.getQ71_hydqsj());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ConfigLoader.getInstance().member = "1".equals(status.getQ71_sfhy());
                        ConfigLoader.getInstance().expireTime = end;
                        activity.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTUSERCARDINFO));
                        activity.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTJGB));
                        break;
                    }
                    case 1:
                        activity.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.RESETUSER));
                        break;
                    default:
                        break;
                }
                // The loading view goes away however the query ended.
                activity.getRefreshSubject().onNext(Boolean.TRUE);
                return;
            }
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
            case 12:
                ((VIPAty) first).getRefreshSubject().onNext(Boolean.TRUE);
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
