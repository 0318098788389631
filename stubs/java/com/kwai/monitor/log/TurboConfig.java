// Stand-in for the Kuaishou ads SDK's config and its builder.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private final String description;

    private TurboConfig(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class TurboConfigBuilder {
        private String appId, appName, appChannel;
        private boolean enableDebug;

        /**
         * The context is dropped here, while the Kuaishou builder keeps it for the SDK's setup,
         * since TurboAgent.init receives only the config.
         */
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            this.enableDebug = enableDebug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig("appId=" + appId + " appName=" + appName + " appChannel=" + appChannel + " debug=" + enableDebug);
        }
    }
}
