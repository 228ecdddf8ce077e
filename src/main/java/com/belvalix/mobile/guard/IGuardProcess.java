/*
 * Callbacks for the guard process strategy: setup, creation in the persistent or daemon assistant
 * process, and notice that the daemon died.
 */
package com.belvalix.mobile.guard;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IGuardProcess {

    boolean onInit(@NonNull Context context);

    void onPersistentCreate(@NonNull Context context, @NonNull GuardConfigs configs);

    void onDaemonAssistantCreate(@NonNull Context context, @NonNull GuardConfigs configs);

    void onDaemonDead();

    class Fetcher {

        private static volatile IGuardProcess mDaemonStrategy;

        /**
         * Returns the cached strategy, creating a GuardProcessImpl on the first call.
         */
        static IGuardProcess fetchStrategy() {
            if (mDaemonStrategy != null) {
                return mDaemonStrategy;
            }
            mDaemonStrategy = new GuardProcessImpl();
            return mDaemonStrategy;
        }
    }

}
