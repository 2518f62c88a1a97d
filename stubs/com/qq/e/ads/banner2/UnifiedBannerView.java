// Stand-in for the GDT (Tencent ads) SDK: banner view; it stays empty, as no ad ever fills.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    /** No ad ever fills: the listener hears onNoAD on the main looper. */
    public void loadAD() {
        if (listener == null) {
            return;
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new com.qq.e.comm.util.AdError(-1, "no ad"));
            }
        });
    }

    /** No ad is ever loaded, so there are no extras. */
    public Map<String, Object> getExt() {
        return null;
    }

    public void destroy() {
        removeAllViews();
    }
}
