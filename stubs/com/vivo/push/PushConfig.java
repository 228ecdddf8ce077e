/*
 * Stand-in for vivo push's PushConfig (com.vivo.push): the options of PushClient.initialize, which
 * the stand-in client does not use.
 */
package com.vivo.push;

public final class PushConfig {
    public static final class Builder {
        public Builder agreePrivacyStatement(boolean agree) {
            return this;
        }

        public PushConfig build() {
            return new PushConfig();
        }
    }
}
