// Stand-in for the TapTap anti-addiction SDK's settings, built with a Builder. The stand-in kit
// asks nothing of them.
package com.tapsdk.antiaddiction;

public class Config {
    public static class Builder {
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
