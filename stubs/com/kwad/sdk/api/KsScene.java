// Stand-in for the Kuaishou ad SDK: ad request scene (slot id and return URL), built by its Builder.
package com.kwad.sdk.api;

public final class KsScene {
    public final long posId;
    public final String backUrl;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.backUrl = builder.backUrl;
    }

    public static final class Builder {
        private final long posId;
        private String backUrl;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder setBackUrl(String backUrl) {
            this.backUrl = backUrl;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
