package app.ads;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay payment: code is the result status ("9000" = paid), result and memo as the
 * payment screen returned them.
 */
public final class ApiResponse {
    public final String code;
    public final String result;
    public final String memo;

    public ApiResponse(Map<String, String> rawResult) {
        String status = null, res = null, msg = null;
        if (rawResult != null) {
            for (Map.Entry<String, String> entry : rawResult.entrySet()) {
                if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                    status = entry.getValue();
                } else if (TextUtils.equals(entry.getKey(), "result")) {
                    res = entry.getValue();
                } else if (TextUtils.equals(entry.getKey(), "memo")) {
                    msg = entry.getValue();
                }
            }
        }
        this.code = status;
        this.result = res;
        this.memo = msg;
    }
}
