// Stand-in for the Kuaishou ad SDK: start-up settings, built with SdkConfig.Builder.
package com.kwad.sdk.api;

public final class SdkConfig {
    public final String appId;
    public final boolean showNotification;
    public final boolean debug;
    public final KsInitCallback initCallback;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.showNotification = builder.showNotification;
        this.debug = builder.debug;
        this.initCallback = builder.initCallback;
    }

    public static final class Builder {
        private String appId;
        private boolean showNotification;
        private boolean debug;
        private KsInitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setInitCallback(KsInitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
