package com.dalnezo.sdk.b;

/**
 * The game-service start settings; built with h.a_2. The start needs only the app id and key, so
 * the two switches and the option are taken and not kept.
 */
public class h {
    String appId;
    String appKey;

    public static class a_2 {
        private final h config = new h();

        public a_2 a(boolean enabled) {
            return this;
        }

        public a_2 b(boolean enabled) {
            return this;
        }

        public a_2 a(String appId) {
            config.appId = appId;
            return this;
        }

        public a_2 b(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public a_2 c(com.dalnezo.a_2.a_3 option) {
            return this;
        }

        public h a() {
            return config;
        }
    }
}
