/*
 * Holds the two process and service name pairs the keep-alive code needs, one for the persistent
 * side and one for the daemon assistant side, each fixed once in its constructor.
 */
package com.belvalix.mobile.guard;

import androidx.annotation.Keep;

/**
 * description：
 *  处理保活service的一些配置参数 (保持默认即可)
 */
@Keep
public class GuardConfigs {

    public final GuardConfig PERSISTENT_CONFIG; //设置主进程包名 和主进程的service全名
    public final GuardConfig DAEMON_ASSISTANT_CONFIG; //设置守护进程包名 和守护进程的service全名

    public GuardConfigs(GuardConfig persistentConfig, GuardConfig daemonAssistantConfig) {
        PERSISTENT_CONFIG = persistentConfig;
        DAEMON_ASSISTANT_CONFIG = daemonAssistantConfig;
    }

    @Keep
    public static class GuardConfig {
        //包名
        final String processName;
        //service的类的全类名
        final String serviceName;

        /**
         * Neither value is checked for null here.
         */
        public GuardConfig(String processName, String serviceName) {
            this.processName = processName;
            this.serviceName = serviceName;
        }
    }
}
