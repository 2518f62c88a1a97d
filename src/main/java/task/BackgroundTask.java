package task;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;

import java.util.Map;

import app.ads.ApiResponse;
import app.vip.NetworkCheckTask;
import app.vip.PriceSummary;
import event.EventMessage;
import jsbridge.ServiceHolder;

/**
 * A job run on its own thread. Kind 2 gets the reply of an Alipay member order (arg) for the
 * ServiceHolder (owner) whose NetworkCheckTask targets the VIP screen: it hands the reply's order
 * string (orderInfo) to Alipay's pay screen and waits for it; Alipay's answer (or none, when the
 * reply holds no order string) goes to the screen's pay result stream.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public BackgroundTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PriceSummary summary = (PriceSummary) ((NetworkCheckTask) ((ServiceHolder) owner).mInner).target;
                Map<String, String> result = null;
                try {
                    String orderInfo = new JSONObject((String) arg).getString("orderInfo");
                    result = new PayTask(summary).payV2(orderInfo, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                summary.getPayResultSubject().onNext(new EventMessage(System.currentTimeMillis(), new ApiResponse(result)));
                return;
            }
            default:
                return;
        }
    }
}
