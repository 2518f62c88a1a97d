// Stand-in for the Alibaba UTDID device-id library: no device id is available, so the call fails
// and callers take their fallback.
package com.ta.utdid2.device;

import android.content.Context;

public final class UTDevice {
    private UTDevice() {
    }

    public static String getUtdid(Context context) {
        throw new UnsupportedOperationException("UTDID is not available");
    }
}
