/*
 * Holds the app id and key for the game-service start, filled by a Builder whose setters chain.
 */
package com.dalnezo.sdk.b;

import com.dalnezo.a_2;

/**
 * The game-service start settings; built with SdkConfig.Builder. The start needs only the app id
 * and key, so the two switches and the option are taken and not kept.
 */
public class SdkConfig {
    /**
     * Package-private so SdkInitializer, in the same package, reads the id and key directly; both
     * stay null if never set.
     */
    String appId;
    String appKey;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder a(boolean enabled) {
            return this;
        }

        public Builder b(boolean enabled) {
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder c(a_2.a_3 option) {
            return this;
        }

        /**
         * Returns the builder's own object, not a copy.
         */
        public SdkConfig build() {
            return config;
        }
    }
}
