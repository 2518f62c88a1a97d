package app.params;

import android.os.Bundle;

import java.util.HashMap;

public final class ParamsSnapshot {
    public final Bundle bundleParams = new Bundle();
    public final Bundle bundleExtras = new Bundle();
    public final int readTimeout;
    public final String tag;
    public final int connectTimeout;
    public final HashMap objectMap;
    public final HashMap binaryMap;

    /**
     * Copies the builder's bundles and maps into this snapshot's own, so later puts on the builder
     * do not show up here.
     */
    public ParamsSnapshot(ParamsBuilder builder) {
        objectMap = new HashMap();
        binaryMap = new HashMap();
        this.tag = builder.tag;
        this.bundleParams.putAll(builder.params);
        this.bundleExtras.putAll(builder.extras);
        objectMap.putAll(builder.objectParams);
        binaryMap.putAll(builder.binaryParams);
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
    }
}
