package com.belvalix.mobile.guard;

import android.content.Context;
import android.os.Process;

import com.belvalix.mobile.libcommon.utils.SystemTools;

/**
 * Starts the native watch between the two guard processes: in the persistent process and in the
 * daemon assistant process of the configs, the strategy starts the other side and watches it. In
 * any other process it does nothing.
 */
public final class Guard {

    public static void init(Context context, GuardConfigs configs) {
        IGuardProcess strategy = IGuardProcess.Fetcher.fetchStrategy();
        if (context == null || configs == null || !strategy.onInit(context)) {
            return;
        }
        String processName = SystemTools.getProcessName(context, Process.myPid());
        if (processName == null) {
            return;
        }
        if (processName.equals(configs.PERSISTENT_CONFIG.processName)) {
            strategy.onPersistentCreate(context, configs);
        } else if (processName.equals(configs.DAEMON_ASSISTANT_CONFIG.processName)) {
            strategy.onDaemonAssistantCreate(context, configs);
        }
    }
}
