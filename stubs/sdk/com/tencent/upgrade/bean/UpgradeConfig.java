// Stand-in for the Tencent upgrade SDK's UpgradeConfig (not served by any registry): the app's
// identity with the update service, built by its Builder.
package com.tencent.upgrade.bean;

public class UpgradeConfig {

    private final String appId;
    private final String appKey;

    private UpgradeConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
    }

    public static class Builder {

        private String appId;
        private String appKey;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public UpgradeConfig build() {
            return new UpgradeConfig(this);
        }
    }
}
